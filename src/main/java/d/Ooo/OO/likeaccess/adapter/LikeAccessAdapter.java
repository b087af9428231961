/*
 * Shows a list of like records in a RecyclerView, one inflated row per record, binding avatar,
 * nickname, age and two badge icons on each bind. The current viewer's VIP status decides whether
 * the avatar loads clear or blurred and which of two overlay layouts is shown. Taps on a row are
 * passed, with the bound record, to the optional click listener.
 */
package d.Ooo.OO.likeaccess.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.funme.lite.R;
import com.melvalia.xmeet.bean.LikeAccessRRecord;

import app.image.ImageLoader;
import app.chat.callback.RequestHelper;
import app.friend.UserProfile;

import java.util.ArrayList;

/**
 * @Description: LikeAccessAdapter
 */
public final class LikeAccessAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * May stay null; it is read when a row is tapped, so it can be set after rows are bound.
     */
    public OnItemClickListener itemClickListener;

    /**
     * Read directly by getItemCount and onBindViewHolder, so it must not change without the
     * RecyclerView being notified.
     */
    public ArrayList<LikeAccessRRecord> records = new ArrayList<>();

    @Override
    public int getItemCount() {
        return this.records.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only holders built by onCreateViewHolder are bound; any other holder is left as it is.
        if (holder instanceof LikeAccessViewHolder) {
            final LikeAccessRRecord record = records.get(position);
            final LikeAccessViewHolder view = (LikeAccessViewHolder) holder;

            //更新用户照片、身份、昵称、年龄等基础信息
            String avatar = RequestHelper.buildImageUrl(record.getCover());
            ImageLoader.Helper loader = ImageLoader.helper;
            Context context;
            // This checks the viewer's own VIP status, not the record's; non-VIP viewers get a
            // blurred avatar.
            if (UserProfile.Companion.getInstance().isVip()) {
                context = view.itemView.getContext();
                View avatarView = (View) view.itemView.findViewById(R.id.e4);
                ImageLoader.Helper.load(loader, context, avatar, (ImageView) avatarView, null, 0, 0, false, false,  248);
            } else {
                context = view.itemView.getContext();
                View avatarView = (View) view.itemView.findViewById(R.id.e4);
                ImageLoader.ImageLoaderHelper.loadBlurred$default(loader, context, avatar, (ImageView) avatarView, 0, 0, null,  30, 0, 184);
            }
            ((ConstraintLayout) (view.itemView.findViewById(R.id.hp))).setVisibility(UserProfile.Companion.getInstance().isVip() ? 8 : 0);
            ((ConstraintLayout) (view.itemView.findViewById(R.id.hi))).setVisibility(UserProfile.Companion.getInstance().isVip() ? 0 : 8);

            //更新昵称年龄
            String name = record.getNickName();
            int age = record.getAge();
            ((TextView) view.itemView.findViewById(R.id.any)).setText(name);
            ((TextView) view.itemView.findViewById(R.id.agq)).setText(String.valueOf(age));

            //更新身份
            ImageView imageView = view.itemView.findViewById(R.id.yy);
            // Only a subscription state of exactly 1 shows the badge; every other value hides it,
            // so recycled rows never keep an old badge.
            boolean isVip = record.getSubscription_state()==1;
            imageView.setVisibility(isVip ? View.VISIBLE : View.GONE);
            ImageView imageView1 = view.itemView.findViewById(R.id.yt);
            boolean isAuth = record.getAuthState()==1;
            imageView1.setVisibility(isAuth ? View.VISIBLE : View.GONE);

            record.getLevel();
            record.getOnline();
            record.getLast_active_time();
            // The listener captures this bind's record, and each rebind replaces it, so a tap
            // reports the record currently shown.
            View.OnClickListener listen = new View.OnClickListener() {
                @Override
                public void onClick(View it) {
                    OnItemClickListener listener = itemClickListener;
                    if (listener != null) {
                        listener.onItemClick(holder.itemView, record);
                    }

                }
            };
            view.itemView.setOnClickListener(listen);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ko, parent, false);
        return new LikeAccessViewHolder(view);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, LikeAccessRRecord record);
    }

    /**
     * Keeps no view references; bind looks up each child with findViewById every time.
     */
    public final class LikeAccessViewHolder extends RecyclerView.ViewHolder {
        public LikeAccessViewHolder(View v) {
            super(v);
        }
    }
}
