/*
 * Shows a grid of gift pack items in square cells. Each cell first shows the item's count, then
 * picks its image by the item's type string. Some types use fixed drawables, Gift loads an image
 * from img and Pendant uses setSrc, while a VIP trial card also swaps the count for a fixed
 * string. The list reference is kept as passed in.
 */
package d.Ooo.OO.l0.s.newuser;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.funme.lite.R;
import com.melvalia.xmeet.chat.ui.FunSvggaView;

import app.chat.callback.ChatHelperKt;
import app.util.ViewExtKt;

import java.util.List;

public final class GiftListAdapter extends RecyclerView.Adapter<GiftListAdapter.GiftViewHolder> {
    public final Context context;
    public final List<GiftItem> items;
    /**
     * Width and height in pixels of every cell, applied in onCreateViewHolder.
     */
    public final int columnWidth;

    public GiftListAdapter ( final Context context, final List<GiftItem> items, final int columnWidth ) {
        super();
        this.context = context;
        this.items = items;
        this.columnWidth = columnWidth;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder ( final GiftViewHolder holder, final int position ) {
        GiftItem item = this.items.get(position);
        // Set before the switch so each type starts from the count; only vip_trial_card overwrites
        // it.
        holder.countText.setText(item.count);

        // A switch on a String throws NullPointerException when type is null, so every item needs
        // a type.
        switch (item.type) {
        case "vip_trial_card":
            holder.giftCard.setImageResource(R.drawable.z6);
            holder.countText.setText(ViewExtKt.getAppString(R.string.ay9));
            return;
        case "Gift":
            // Gift images are loaded from the img value into the cell's view through the image
            // manager.
            ChatHelperKt.requestImageManager(this.context).load(item.img).into(holder.giftCard);
            return;
        case "integral":
            holder.giftCard.setImageResource(R.drawable.agw);
            return;
        case "Pendant":
            // Pendant passes img to the view's own setSrc instead of the image loader.
            holder.giftCard.setSrc(item.img);
            return;
        case "chat_card":
            holder.giftCard.setImageResource(R.drawable.a77);
            return;
        case "diamond":
            holder.giftCard.setImageResource(R.drawable.agw);
            return;
        // Unknown types clear the image, so a reused cell does not keep its last one.
        default:
            holder.giftCard.setImageDrawable(null);
            return;
        }
    }

    @Override
    public GiftViewHolder onCreateViewHolder ( final ViewGroup parent, final int viewType ) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.lq, parent, false);
        // Cells are made square at columnWidth, for example 256 by 256 px when the dialog passes
        // 256.
        ViewExtKt.setSize(view, this.columnWidth, this.columnWidth);
        return new GiftViewHolder(view);
    }

    public static final class GiftItem {

        public final String type;
        public final String count;
        public final String img;

        public GiftItem ( final String type, final String count, final String img ){
            super();
            this.type = type;
            this.count = count;
            this.img = img;
        }
    }

    public static final class GiftViewHolder extends RecyclerView.ViewHolder {

        public final FunSvggaView giftCard;
        public final TextView countText;

        public GiftViewHolder ( final View itemView ) {
            super(itemView);
            this.giftCard = (FunSvggaView) itemView.findViewById(R.id.g_);
            this.countText = (TextView) itemView.findViewById(R.id.aj0);
        }
    }
}
