/*
 * Binds a list of custom messages to fixed-size rows, each with a gift bubble and a title line,
 * choosing the look from the message's inst value. setData fills the list, onCreateViewHolder
 * inflates a row, and onBindViewHolder shows the bubble or the title. Only gift-bubble rows take
 * clicks, which go to the registered OnGiftClickListener.
 */
package app.call.invite;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.funme.lite.R;
import com.melvalia.xmeet.bean.LikeUserPrevviewInfo;
import com.melvalia.xmeet.im.custom.GiftBean;
import com.melvalia.xmeet.im.message.bean.CustomMessage;

import app.call.CallSession;
import app.chat.gift.GiftManager;
import app.image.ImageLoader;
import app.util.DeviceInfo;
import app.util.ViewExtKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class MessageGiftAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Owned by the adapter; setData copies into it rather than replacing it.
     */
    public ArrayList<CustomMessage> messages;
    /**
     * May be null; it is read when a row is clicked, not when the row is bound.
     */
    public OnGiftClickListener itemListener;

    public static final class GiftViewHolder extends RecyclerView.ViewHolder {

        public final void setTitleVisible(boolean isShowTitle){
            ((TextView)itemView.findViewById(R.id.as1)).setVisibility(isShowTitle?View.VISIBLE:View.GONE);
        }

        /**
         * The argument is ignored; it removes any listener and makes the row unclickable, since a
         * recycled row may still hold a gift row's listener.
         */
        public final void clearItemClick(View.OnClickListener l){
            itemView.setOnClickListener(null);
            itemView.setClickable(false);
        }

        public final void setBubbleVisible(boolean isShowBubble){

            ((LinearLayout)itemView.findViewById(R.id.a49)).setVisibility(isShowBubble?View.VISIBLE:View.GONE);
        }
        public GiftViewHolder(View v){
            super(v);
        }


    }

    public interface OnGiftClickListener {
        void onGiftClick(CustomMessage gift);
    }



    public MessageGiftAdapter() {
        messages = new ArrayList();
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        if (!(holder instanceof GiftViewHolder)) {
            return;
        }
        GiftViewHolder vh = (GiftViewHolder) holder;
        // Expired messages bind as an empty row, with both bubble and title hidden and no click.
        if(messages.get(position).getSpeedShowOutTime()){
            vh.setBubbleVisible(false);
            vh.setTitleVisible(false);
            vh.clearItemClick(null);
            return;
        }


        // Value 4 shows the gift bubble; values 2 and 6 show a one-line title naming the gift.
        switch(messages.get(position).getInst()){
            case 4://礼物消息

                vh.setBubbleVisible(true);
                vh.setTitleVisible(false);
                boolean self = messages.get(position).isSelf();
                TextView title = (TextView)vh.itemView.findViewById(R.id.atq);
                // The title string depends on whether the current user sent the message.
                title.setText(ViewExtKt.getAppString(self?R.string.amf:R.string.ahm));



                // Without a gift bean the count shows as "x1"; a gift with sum 3 shows "x3".
                int giftCount = 1;
                GiftBean gift = messages.get(position).getGift();
                if(gift != null){
                    giftCount = gift.getSum();
                }

                ((TextView)vh.itemView.findViewById(R.id.aln)).setText("x"+giftCount);

                // The image id falls back to 1 when the message has no gift bean.
                int id = 1;
                if(gift != null){
                    id = gift.getId();
                }
                ImageLoader.loadImage$default(ImageLoader.Companion,vh.itemView.getContext(), GiftManager.INSTANCE.getGiftImage(id), (ImageView)vh.itemView.findViewById(R.id.uc)
                        , null, 0, 0, false, false, 248);

                // A click reports the message at the position this row was bound to.
                View.OnClickListener clickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(itemListener != null){
                            itemListener.onGiftClick(messages.get(position));

                        }
                    }
                };
                vh.itemView.setOnClickListener(clickListener);
                break;
            case 2:

                vh.setBubbleVisible(false);
                vh.setTitleVisible(true);
                // Case 2 formats the gift name from inst_gift_id into string akt.
                int mId = messages.get(position).getInst_gift_id();
                ((TextView)vh.itemView.findViewById(R.id.as1)).setText(ViewExtKt.getAppStringFormatted(R.string.akt, GiftManager.INSTANCE.getGiftName(mId)));
                vh.clearItemClick(null);
                break;
            case 6:
                vh.setBubbleVisible(false);
                vh.setTitleVisible(true);
                // Case 6 uses string azo for the user's own messages; for others, the string
                // depends on the call preview's gender.
                if(messages.get(position).isSelf()){
                    int iId = messages.get(position).getInst_gift_id();
                    ((TextView)vh.itemView.findViewById(R.id.as1)).setText(ViewExtKt.getAppStringFormatted(R.string.azo, GiftManager.INSTANCE.getGiftName(iId)));
                }else{
                    int iId = messages.get(position).getInst_gift_id();
                    TextView titleView = (TextView)vh.itemView.findViewById(R.id.as1);
                   boolean isGenderMale = false;
                   LikeUserPrevviewInfo preview = CallSession.Companion.getInstance().previewInfo;
                    // Only a non-null gender equal to 1 selects string w0; a missing preview or
                    // gender falls back to a6a.
                    if(preview != null && preview.getGender() != null && preview.getGender()==1){
                        isGenderMale = true;
                    }
                    titleView.setText(isGenderMale?ViewExtKt.getAppStringFormatted(R.string.w0, GiftManager.INSTANCE.getGiftName(iId)):ViewExtKt.getAppStringFormatted(R.string.a6a, GiftManager.INSTANCE.getGiftName(iId)));
                }

                vh.clearItemClick(null);
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Inflating with a null root drops the layout's own root params, so a 400 by 50 dp size is
        // set on the next line.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gx, null);

        view.setLayoutParams(new RecyclerView.LayoutParams((int)DeviceInfo.Companion.dpToPx(parent.getContext(), 400f), (int)DeviceInfo.Companion.dpToPx(parent.getContext(), 50f)));
        return new GiftViewHolder(view);
    }

    /**
     * Replaces the contents of the existing list but does not notify the adapter; the caller has
     * to do that.
     */
    public final void setData(ArrayList<CustomMessage> d) {
        Intrinsics.checkNotNullParameter(d, "d");
        this.messages.clear();
        this.messages.addAll(d);
    }

    /** The messages shown, for Kotlin's `data` property (setData above). */
    public final ArrayList<CustomMessage> getData() {
        return this.messages;
    }

    /** itemListener, for Kotlin's `onGiftClickListener` property. */
    public final OnGiftClickListener getOnGiftClickListener() {
        return this.itemListener;
    }

    public final void setOnGiftClickListener(OnGiftClickListener listener) {
        this.itemListener = listener;
    }
}
