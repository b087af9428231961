/*
 * Binds a list of users to rows that show an avatar, a nickname, an age and a verified icon.
 * UserClickListener handles a click on any row. users may be null, and the adapter then counts it
 * as empty. sourceType has no effect on display; through UserClickListener it only chooses which
 * algorithm string goes with the profile launch. ItemSpacingDecoration adds a fixed 12 dp edge gap
 * at two adapter positions.
 */
package app.home.recommend.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.funme.lite.R;
import com.melvalia.xmeet.bean.MeetUserShoowInfo;
import com.melvalia.xmeet.mvpframework.base.BaseApplication;
import com.melvalia.xmeet.widget.imageview.FlashingDrawable;

import app.chat.callback.ChatHelperKt;
import app.client.main.view.ext.ViewExtKt;
import app.util.DeviceInfo;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class UserListAdapter2 extends RecyclerView.Adapter {
    /**
     * Adds edgeSpacing to the left of adapter position 0 and to the right of position spanCount -
     * 1; other items keep the base offsets. With spanCount 3, item 0 gets a left gap and item 2 a
     * right gap.
     */
    public static final class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
        public final int spanCount;

        public final int edgeSpacing;

        public ItemSpacingDecoration(int spanCount) {
            this.spanCount = spanCount;
            // Computed once at construction with the application context, not for each item.
            this.edgeSpacing = (int)DeviceInfo.Companion.dpToPx(BaseApplication.Companion.getApp(), 12.0f);
        }

        @Override  // androidx.recyclerview.widget.RecyclerView$ItemDecoration
        public void getItemOffsets(final Rect outRect, final View view, final RecyclerView parent, final RecyclerView.State state) {
            Intrinsics.checkNotNullParameter(outRect, "outRect");
            Intrinsics.checkNotNullParameter(view, "view");
            Intrinsics.checkNotNullParameter(parent, "parent");
            Intrinsics.checkNotNullParameter(state, "state");
            super.getItemOffsets(outRect, view, parent, state);
            // For a view that is being removed, this returns RecyclerView.NO_POSITION (-1), which
            // matches neither test unless spanCount is 0.
            int position = parent.getChildAdapterPosition(view);
            if(position == 0) {
                outRect.left = this.edgeSpacing;
            }
            if(position == this.spanCount - 1) {
                outRect.right = this.edgeSpacing;
            }
        }
    }

    public static final class UserViewHolder extends RecyclerView.ViewHolder {
        public final ImageView avatar;
        public final TextView nameView;
        public final TextView ageView;
        public final ImageView verifyIcon;

        /**
         * Finds the four child views once per holder, and each lookup throws if the inflated
         * layout lacks that id.
         */
        public UserViewHolder(final View v) {
            super(v);
            Intrinsics.checkNotNullParameter(v, "v");
            View avatarView = v.findViewById(R.id.s_);
            Intrinsics.checkNotNullExpressionValue(avatarView, "v.findViewById(R.id.iv_avatar)");
            this.avatar = (ImageView)avatarView;
            View nameTextView = v.findViewById(R.id.any);
            Intrinsics.checkNotNullExpressionValue(nameTextView, "v.findViewById(R.id.tv_name)");
            this.nameView = (TextView)nameTextView;
            View ageTextView = v.findViewById(R.id.agq);
            Intrinsics.checkNotNullExpressionValue(ageTextView, "v.findViewById(R.id.tv_age)");
            this.ageView = (TextView)ageTextView;
            View verifyView = v.findViewById(R.id.yt);
            Intrinsics.checkNotNullExpressionValue(verifyView, "v.findViewById(R.id.iv_verify)");
            this.verifyIcon = (ImageView)verifyView;
        }
    }

    public final Context context;

    public final int sourceType;

    public List<MeetUserShoowInfo> users;

    public UserListAdapter2(final Context context, int sourceType) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.sourceType = sourceType;
    }

    @Override  // androidx.recyclerview.widget.RecyclerView$Adapter
    public int getItemCount() {
        List<MeetUserShoowInfo> list = this.users;
        // A null list counts as zero items, so no row is bound until users is set.
        return list == null ? 0 : list.size();
    }

    @Override  // androidx.recyclerview.widget.RecyclerView$Adapter
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        UserViewHolder holder = (UserViewHolder)viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        List<MeetUserShoowInfo> list = this.users;
        // A null list or a null entry returns without touching the holder.
        if(list != null) {
            MeetUserShoowInfo info = list.get(position);
            if(info != null) {
                String avatar = info.getAvatar();
                if(avatar == null) {
                    avatar = "";
                }

                // A null avatar becomes an empty string before the URL is built, and a
                // FlashingDrawable shows while the image loads.
                ChatHelperKt.imageRequests(this.context).load(ChatHelperKt.imageUrl(avatar)).placeholder(new FlashingDrawable(false)).into(holder.avatar);
                holder.nameView.setText(info.getNickname());
                ViewExtKt.updateTextColor$default(holder.nameView, info.getVipType(), false, 2);
                // Visibility 0 is View.VISIBLE and 8 is View.GONE. An age of 0 or less hides the
                // field. Both branches set it because holders are reused: a row that showed an age
                // must hide it for a user without one.
                if(info.getAge() > 0) {
                    holder.ageView.setVisibility(0);
                    holder.ageView.setText(String.valueOf(info.getAge()));
                }
                else {
                    holder.ageView.setVisibility(8);
                }

                // Each bind creates a new listener that captures this row's user and position.
                holder.itemView.setOnClickListener(new UserClickListener(info, this, position));
                // Only authenticateState 1 shows the icon, and the early return skips the hide
                // below; every other value hides it.
                if(info.getAuthenticateState() == 1) {
                    holder.verifyIcon.setVisibility(0);
                    return;
                }

                holder.verifyIcon.setVisibility(8);
            }
        }
    }

    @Override  // androidx.recyclerview.widget.RecyclerView$Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Inflation uses the adapter's context rather than the parent's.
        View v = LayoutInflater.from(this.context).inflate(R.layout.k6, parent, false);
        Intrinsics.checkNotNullExpressionValue(v, "from(context).inflate(R.\u2026nd_user_1, parent, false)");
        return new UserViewHolder(v);
    }
}
