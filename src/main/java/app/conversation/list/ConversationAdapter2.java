/*
 * Binds a list of Conversation items to fixed-size cells, each showing an avatar with an optional
 * pendant and VIP badge, a display name, a heat value capped at 99+, and a verification icon.
 * onCreateViewHolder inflates and sizes each cell. onBindViewHolder reads the item at the given
 * position from the shared conversations list several times and fills the holder's views, which
 * are looked up lazily. Tapping any cell only sends a tracking report.
 */
package app.conversation.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvalia.xmeet.im.conversation.bean.Conversation;
import com.melvalia.xmeet.widget.imageview.FunmeAvatarImageView;

import app.common.view.CommonHelpers;
import app.dress.DressConfigProvider;
import app.friend.UserProfile;
import app.image.ImageLoader;
import app.chat.callback.RequestHelper;
import d.Ooo.OO.track.BaseTrackData;
import app.util.DeviceInfo;

import java.math.BigDecimal;
import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public final class ConversationAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Holds the cell's child views as Lazy values. Each findViewById runs on the first getValue,
     * and its result is reused when the recycled holder is bound again.
     */
    public final class ConversationViewHolder extends RecyclerView.ViewHolder{

        public ConversationViewHolder(View v){
            super(v);
        }
        public final Lazy avatar = LazyKt.lazy(new Function0(){
            @Override
            public Object invoke(){
                return ConversationViewHolder.this.itemView.findViewById(com.funme.lite.R.id.s_);
            }
        });

        /**
         * Casts on read, so the view with that id in the inflated layout must be a
         * FunmeAvatarImageView, or binding throws ClassCastException.
         */
        public final FunmeAvatarImageView getAvatar() {
            return (FunmeAvatarImageView) this.avatar.getValue();
        }

        public final Lazy verifyIcon = LazyKt.lazy(new Function0() {
            @Override // kotlin.jvm.functions.Function0
            public Object invoke() {
                return ConversationViewHolder.this.itemView.findViewById(com.funme.lite.R.id.yt);
            }
        });
        public final Lazy nameView = LazyKt.lazy(new Function0() {
            @Override // kotlin.jvm.functions.Function0
            public Object invoke() {
                return ConversationViewHolder.this.itemView.findViewById(com.funme.lite.R.id.any);
            }
        });
        public final Lazy heatView = LazyKt.lazy(new Function0() {
            @Override // kotlin.jvm.functions.Function0
            public Object invoke() {
                return ConversationViewHolder.this.itemView.findViewById(com.funme.lite.R.id.aly);
            }
        });

    }

    /**
     * Backing data, read by index in onBindViewHolder. getItemCount follows its size, so every
     * position handed to bind must lie within the list.
     */
    public ArrayList<Conversation> conversations = new ArrayList<>();

    @Override
    public int getItemCount() {
        return conversations.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        boolean isFaceUrlEmpty;
        String nameText;
        if (holder instanceof ConversationViewHolder){
            ConversationViewHolder viewHolder = (ConversationViewHolder)holder;
            // Sets the pendant on every bind from the item's pendant value via the dress config
            // lookup, so a recycled avatar is overwritten each time.
            viewHolder.getAvatar().setPendant(DressConfigProvider.Companion.findPendant$default(DressConfigProvider.companion, ((Conversation)this.conversations.get(position)).getPendant(), null, 2));
            String faceUrl = ((Conversation)this.conversations.get(position)).getFaceUrl();
            // A null face URL is treated like an empty one, so both go to the default-drawable
            // branch below.
            if (faceUrl==null){
                faceUrl = "";
            }
            ImageLoader.ImageLoaderHelper imageLoaderHelper = ImageLoader.helper;
            if (faceUrl.length()==0){
                isFaceUrlEmpty = true;
            } else {
                isFaceUrlEmpty = false;
            }
            if (isFaceUrlEmpty){
                // No avatar URL: show the default avatar drawable
                Context context = viewHolder.itemView.getContext();
                ImageLoader.ImageLoaderHelper.load$default(imageLoaderHelper, context, Integer.valueOf(com.funme.lite.R.drawable.agr), viewHolder.getAvatar(), null, 0, 0, false, false, 184);
            } else {
                Context context = viewHolder.itemView.getContext();
                // For a non-empty value, converts it with toAvatarUrl and loads that URL, passing
                // the same default avatar drawable alongside it.
                ImageLoader.ImageLoaderHelper.load$default(imageLoaderHelper, context, RequestHelper.toAvatarUrl(faceUrl), viewHolder.getAvatar(), com.funme.lite.R.drawable.agr, 0, 0, false, false, 176);
            }
            String showName = ((Conversation)this.conversations.get(position)).getShowName();
            // A null name becomes empty text, so a recycled cell does not keep the previous row's
            // name.
            if (showName!=null){
                nameText = showName;
            } else {
                nameText = "";
            }
            ((TextView)viewHolder.nameView.getValue()).setText(nameText);
            // The heat value is compared with no null check, so each Conversation must carry a
            // non-null rel.
            BigDecimal rel = ((Conversation)this.conversations.get(position)).getRel();
            // Heat values above 99 are shown as "99+"
            if (rel.compareTo(new BigDecimal(99))>0){
                ((TextView)viewHolder.heatView.getValue()).setText("99+");
            } else {
                // Values up to and including 99 go through the two-decimal pattern. For example,
                // rel 99 compares equal, not greater, so it is formatted, while 99.01 already
                // shows 99+.
                Object value3 = viewHolder.heatView.getValue();
                CommonHelpers.setFormattedText(new Object[]{rel}, 1, "%.2f", "format(format, *args)", (TextView)value3);
            }
            boolean vipStatus = ((Conversation)this.conversations.get(position)).getVipStatus();
            boolean isVerified = false;
            viewHolder.getAvatar().setShowSmallIcon(vipStatus);
            // Only authState 1 counts as verified; any other value hides the icon.
            if (((Conversation)this.conversations.get(position)).getAuthState()==1){
                isVerified = true;
            }
            Object verifyIcon = viewHolder.verifyIcon.getValue();
            // GONE rather than INVISIBLE, so a hidden icon takes no space in the cell.
            int visibility = View.VISIBLE;
            if (!isVerified){
                visibility = View.GONE;
            }
            ((ImageView)verifyIcon).setVisibility(visibility);
            // The listener ignores the row's data: every cell reports the same operate code, with
            // extra built from the current user profile.
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BaseTrackData baseTrackData = new BaseTrackData();
                    baseTrackData.operateCode = "c000_chat_relationship_cc";
                    baseTrackData.extra = CommonHelpers.trackValue(UserProfile.current, 1);
                    RequestHelper.report(baseTrackData);
                }
            };
            // Set on each bind, replacing whatever listener the recycled view held.
            viewHolder.itemView.setOnClickListener(listener);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates without a parent, then sets RecyclerView layout params by hand: 76dp wide and
        // 88dp tall, each converted to pixels with the parent's context.
        View view = LayoutInflater.from(parent.getContext()).inflate(com.funme.lite.R.layout.j6,(ViewGroup)null);
        DeviceInfo.Companion companion = DeviceInfo.companion;
        int dpToPx = companion.dpToPx(parent.getContext(), (float) 76);
        view.setLayoutParams(new RecyclerView.LayoutParams(dpToPx, companion.dpToPx(parent.getContext(), (float) 88)));
        return new ConversationViewHolder(view);
    }
}
