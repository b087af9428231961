/*
 * Shows a moment's topics as a list of tag rows. Each bound row resolves its topic id to a
 * LikeToppic through MomentTopicUtil's API and shows the name prefixed with '#' unless it already
 * starts with one. It also wires a TopicTagClickListener that holds the resolved topic and this
 * adapter. A like icon appears only on row 0 and only when showFirstTag is set, and the view
 * holder looks up its views lazily on first use.
 */
package app.square.moment.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.funme.lite.R;
import com.melvalia.xmeet.bean.FunTopicMoment;
import com.melvalia.xmeet.bean.LikeToppic;

import app.moment.draft.MomentTopicUtil;

import kotlin.text.StringsKt;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.common.view.CommonHelpers;

public final class TopicTagAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Topics indexed by adapter position; after changing it, call one of RecyclerView's notify
     * methods so rows are rebound.
     */
    public ArrayList<FunTopicMoment> items = new ArrayList<>();

    /**
     * When true, row 0 shows the like icon; other rows never do.
     */
    public boolean showFirstTag;

    /**
     * Not invoked in this class; TopicTagClickListener receives this adapter along with the
     * resolved topic.
     */
    public Function1<? super LikeToppic, Unit> onItemClick;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // onCreateViewHolder only ever returns TopicViewHolder, so this check passes for every
        // holder it creates.
        if (holder instanceof TopicViewHolder) {
            LikeToppic likeToppic = MomentTopicUtil.Companion.getApi().findTopicById(items.get(position).getId());
            // An id the API cannot resolve yields a null topic, which is shown as a bare '#' and
            // handed to the click listener as null. For example, 'travel' shows as '#travel' and
            // '#travel' stays as it is.
            String tag = likeToppic != null ? likeToppic.getName() : null;
            if (tag == null) {
                tag = "";
            }
            if (StringsKt.startsWith(tag, "#", false)) {
                ((TextView) ((TopicViewHolder) holder).tagText.getValue()).setText(tag);
            } else {
                ((TextView) ((TopicViewHolder) holder).tagText.getValue()).setText("#" + tag);
            }
            holder.itemView.setOnClickListener(new TopicTagClickListener(likeToppic, this));
            // Visibility is set on every branch because a recycled holder keeps the icon state
            // from its previous row.
            if (position == 0) {
                if (showFirstTag) {
                    ((TopicViewHolder) holder).getLikeIcon().setVisibility(View.VISIBLE);
                } else {
                    ((TopicViewHolder) holder).getLikeIcon().setVisibility(View.GONE);
                }
            } else {
                ((TopicViewHolder) holder).getLikeIcon().setVisibility(View.GONE);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = CommonHelpers.inflateWithCheck(parent, "parent", R.layout.jg, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new TopicViewHolder(view);
    }

    public final class TopicViewHolder extends RecyclerView.ViewHolder {

        /**
         * Each view is found once, on first access, and then cached for the life of the holder.
         */
        public final Lazy tagText;
        public final Lazy likeIcon;

        public TopicViewHolder(View v) {
            super(v);
            Intrinsics.checkNotNullParameter(v, "v");
            this.tagText = LazyKt.lazy(new Function0<TextView>() {
                @Override
                public final TextView invoke() {
                    return (TextView) itemView.findViewById(R.id.aua);
                }
            });
            this.likeIcon = LazyKt.lazy(new Function0<ImageView>() {
                @Override
                public final ImageView invoke() {
                    return (ImageView) itemView.findViewById(R.id.uw);
                }
            });
        }

        public final ImageView getLikeIcon() {
            return (ImageView) likeIcon.getValue();
        }
    }
}
