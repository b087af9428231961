/*
 * Shows a list of gift bags as fixed-size cells from item_gift, each with an image and a name
 * looked up by gift id through GiftManager and an x-prefixed count. Cell width is a third of the
 * screen width, reduced by 10 dp when withSpacing is set, and height is a fixed 100 dp. The gifts
 * list is final and is filled in place by the caller, who must then notify the adapter.
 */
package app.gift.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.funme.lite.R;
import com.melvalia.xmeet.bean.MeetGiftBBags;

import app.chat.gift.GiftManager;
import app.image.ImageLoader;
import app.util.DeviceInfo;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class GiftAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    
    /**
     * Fixed at construction and applied only when holders are created, so every cell of one
     * adapter gets the same width.
     */
    public final boolean withSpacing;
    public final ArrayList<MeetGiftBBags> gifts;

    public GiftAdapter(boolean withSpacing) {
        this.withSpacing = withSpacing;
        gifts = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return gifts.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        if(holder instanceof GiftViewHolder) {
            GiftViewHolder src = (GiftViewHolder) holder;
            GiftManager gm = GiftManager.INSTANCE;
            // The gift id is read from the same position for the image, the name and the count, so
            // all three describe one entry.
            String giftImage = gm.getGiftImage(gifts.get(position).getGiftId());
            Intrinsics.checkNotNullParameter(giftImage, "src");
            ImageLoader.ImageLoaderHelper imageLoaderHelper = ImageLoader.helper;
            Context context = src.itemView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
            View logo = src.itemView.findViewById(R.id.iv_logo);
            Intrinsics.checkNotNullExpressionValue(logo, "itemView.findViewById(R.id.iv_logo)");
            // 248 is the default-argument mask for the trailing optional parameters
            ImageLoader.ImageLoaderHelper.load$default(imageLoaderHelper, context, giftImage, (ImageView) logo, null, 0, 0, false, false, 248);
            String giftName = gm.getGiftName(gifts.get(position).getGiftId());
            Intrinsics.checkNotNullParameter(giftName, "name");
            ((TextView) src.itemView.findViewById(R.id.tv_gift_name)).setText(giftName);
            int gnum = gifts.get(position).getNum();
            ((TextView) src.itemView.findViewById(R.id.tv_gift_num)).setText("x" + gnum);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Inflated with no root, so root layout params from the XML are not applied; the explicit
        // params set below supply the size.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gift, null);
        DeviceInfo.Companion companion = DeviceInfo.Companion;
        Context context = parent.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "parent.context");
        // Integer division, so a screen 1080 px wide gives 360 px per cell.
        int width = companion.getScreenWidth(context) / 3;
        int additional = 0;
        if(withSpacing) {
            Context context1 = parent.getContext();
            Intrinsics.checkNotNullExpressionValue(context1, "parent.context");
            // For example, if dpToPx returns 30 for 10 dp, a 360 px cell shrinks to 330 px.
            additional += companion.dpToPx(context1, 10.0f);
        }
        int width1 = width - additional;
        Context context1 = parent.getContext();
        Intrinsics.checkNotNullExpressionValue(context1, "parent.context");
        // Height stays at 100 dp whatever the width, so cells do not keep a fixed aspect ratio.
        int height = companion.dpToPx(context1, 100.0f);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width1, height);
        view.setLayoutParams(params);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new GiftViewHolder(view);
    }
    
    public final class GiftViewHolder extends RecyclerView.ViewHolder {
        public GiftViewHolder(View v) {
            super(v);
            Intrinsics.checkNotNullParameter(v, "v");
        }
    }
}
