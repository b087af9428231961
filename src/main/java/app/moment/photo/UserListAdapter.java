/*
 * Shows a list of user profiles as fixed 70dp rows with avatar, name, age, VIP icon, online state
 * and a selection check. The users list drives the row count and content. The selectedUsers list
 * is read on every bind to draw the check, and UserItemClickListener changes it when a row is
 * tapped. Taps on the avatar or name go to onItemClick instead of toggling selection.
 */
package app.moment.photo;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.funme.lite.R;
import com.melvalia.xmeet.bean.MeetFacaade;
import com.melvalia.xmeet.bean.MeetUserShoowInfo;
import com.melvalia.xmeet.widget.MeetNewLikuOnnlineView;

import app.chat.callback.ChatHelperKt;
import app.common.view.CommonHelpers;
import app.client.main.view.ext.ViewExtKt;
import app.image.ImageLoader;
import app.util.BuyDialog;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.Collection;

public final class UserListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Receives the user whose avatar or name was tapped; while null, those taps do nothing.
     */
    public Function1<? super MeetUserShoowInfo, Unit> onItemClick;
    /**
     * Invoked after each row tap handled by UserItemClickListener, even when the tap hit the
     * selection cap.
     */
    public Function0<Unit> onSelectionChanged;
    public ArrayList<MeetUserShoowInfo> users = new ArrayList<>();
    /**
     * Holds the selected users in tap order; row taps keep its size at or below maxSelection.
     */
    public ArrayList<MeetUserShoowInfo> selectedUsers = new ArrayList<>();
    /**
     * Read only at tap time, so lowering it does not trim users already selected.
     */
    public int maxSelection = 20;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // onCreateViewHolder always returns a UserViewHolder, so this check passes for every row
        // this adapter creates.
        if (viewHolder instanceof UserViewHolder) {
            MeetUserShoowInfo meetUserShowInfo = this.users.get(position);
            UserViewHolder userViewHolder = (UserViewHolder) viewHolder;
            Collection facades = meetUserShowInfo.getFacades();
            // The first facade's path takes priority over the avatar field. If there are no
            // facades and the avatar is empty, no image load is issued for this row.
            if (facades != null && !facades.isEmpty()) {
                userViewHolder.loadAvatar(((MeetFacaade) meetUserShowInfo.getFacades().get(0)).getPath());
            } else {
                CharSequence avatar = meetUserShowInfo.getAvatar();
                if (avatar != null && avatar.length() != 0) {
                    userViewHolder.loadAvatar(meetUserShowInfo.getAvatar() == null ? "" : meetUserShowInfo.getAvatar());
                }
            }
            userViewHolder.getNameView().setText(meetUserShowInfo.getNickname());
            int age = meetUserShowInfo.getAge();
            // A zero or negative age hides the age view (8 is GONE, 0 is VISIBLE) instead of
            // showing a number.
            if (age <= 0) {
                userViewHolder.getAgeView().setVisibility(8);
            } else {
                userViewHolder.getAgeView().setVisibility(0);
                userViewHolder.getAgeView().setText(String.valueOf(age));
            }
            // Only VIP status 1 or 3 makes the VIP icon visible here.
            int vipStatus = meetUserShowInfo.isVipStatus();
            ((ImageView) userViewHolder.vipView$delegate.getValue()).setVisibility(vipStatus == 1 || vipStatus == 3 ? 0 : 8);
            int vipType = meetUserShowInfo.getVipType();
            TextView nameView = userViewHolder.getNameView();
            // 2 marks the trailing argument that keeps its default value
            ViewExtKt.updateTextColor$default(nameView, vipType, false, 2);
            ImageView vipView = (ImageView) userViewHolder.vipView$delegate.getValue();
            // The VIP icon's visibility set above is then passed through setVisibleForState with
            // vipType, so whatever that call sets takes effect last.
            ViewExtKt.setVisibleForState(vipView, vipType);
            // Only offline users that are also female-invite match friends get the offline state
            // with their last active time. Every other user, including offline users that are not
            // match friends, is bound as online with a zero time.
            if (!meetUserShowInfo.getOnline() && meetUserShowInfo.getFemaleInviteIsMatchFriend()) {
                MeetNewLikuOnnlineView onlineView = userViewHolder.getOnlineView();
                long lastActiveTime = meetUserShowInfo.getLast_active_time();
                Color.parseColor("#803C3C43");
                onlineView.bind(false, lastActiveTime, false, 12.0f);
            } else {
                userViewHolder.getOnlineView().setVisibility(0);
                MeetNewLikuOnnlineView onlineView = userViewHolder.getOnlineView();
                Color.parseColor("#FF00D624");
                onlineView.bind(true, 0L, false, 12.0f);
            }
            final MeetUserShoowInfo user = this.users.get(position);
            // The check is redrawn from selectedUsers on every bind, so a recycled holder never
            // keeps the previous row's check state.
            userViewHolder.setSelected(this.selectedUsers.contains(user));
            // The listener captures this bind's user and holder, so a rebind replaces it with one
            // for the new content. The avatar and name get their own listener below, so taps on
            // those views do not toggle selection.
            userViewHolder.itemView.setOnClickListener(new UserItemClickListener(this, user, viewHolder));
            View.OnClickListener listen = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Function1<? super MeetUserShoowInfo, Unit> function = UserListAdapter.this.onItemClick;
                    if (function != null) {
                        function.invoke(user);
                    }
                }
            };
            ((ImageView) userViewHolder.avatarView$delegate.getValue()).setOnClickListener(listen);
            userViewHolder.getNameView().setOnClickListener(listen);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout is inflated without attaching it to the parent. The row then gets
        // match-parent width (-1) and a fixed height of 70dp converted to pixels.
        View view = CommonHelpers.inflate(parent, "parent", R.layout.ik, null, false);
        Context context = parent.getContext();
        int height = BuyDialog.Companion.dpToPx(context, 70.0f);
        view.setLayoutParams(new RecyclerView.LayoutParams(-1, height));
        return new UserViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return this.users.size();
    }

    /**
     * Each child view is looked up with findViewById on first access and then cached by its Lazy,
     * so lookups happen at most once per holder.
     */
    public static final class UserViewHolder extends RecyclerView.ViewHolder {
        public final Lazy avatarView$delegate;
        public final Lazy nameView$delegate;
        public final Lazy ageView$delegate;
        public final Lazy vipView$delegate;
        public final Lazy selectView$delegate;
        public final Lazy onlineView$delegate;

        public UserViewHolder(View view) {
            super(view);
            this.avatarView$delegate = LazyKt.lazy(() -> (ImageView) itemView.findViewById(R.id.a6h));
            this.nameView$delegate = LazyKt.lazy(() -> (TextView) itemView.findViewById(R.id.any));
            this.ageView$delegate = LazyKt.lazy(() -> (TextView) itemView.findViewById(R.id.agq));
            this.vipView$delegate = LazyKt.lazy(() -> (ImageView) itemView.findViewById(R.id.yy));
            this.selectView$delegate = LazyKt.lazy(() -> (ImageView) itemView.findViewById(R.id.xp));
            this.onlineView$delegate = LazyKt.lazy(() -> (MeetNewLikuOnnlineView) itemView.findViewById(R.id.a0q));
        }

        public final TextView getNameView() {
            return (TextView) this.nameView$delegate.getValue();
        }

        public final TextView getAgeView() {
            return (TextView) this.ageView$delegate.getValue();
        }

        public final MeetNewLikuOnnlineView getOnlineView() {
            return (MeetNewLikuOnnlineView) this.onlineView$delegate.getValue();
        }

        /**
         * Swaps between the two check drawables; the icon is the only selection state the holder
         * keeps.
         */
        public final void setSelected(boolean selected) {
            ((ImageView) this.selectView$delegate.getValue()).setImageResource(selected ? R.drawable.a6u : R.drawable.a6v);
        }

        /**
         * Passes the avatar path through formatAvatarUrl before loading it into the avatar view
         * with the loader's default options.
         */
        public final void loadAvatar(String avatar) {
            ImageLoader.Helper instance = ImageLoader.helper;
            Context context = this.itemView.getContext();
            String url = ChatHelperKt.formatAvatarUrl(avatar);
            ImageView imageView = (ImageView) this.avatarView$delegate.getValue();
            // 184 marks the arguments that keep their default values
            ImageLoader.Helper.load$default(instance, context, url, imageView, null, 0, 0, false, false, 184);
        }
    }
}
