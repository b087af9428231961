/*
 * Shows one row per topic category, each with a title, an icon and a nested list of that
 * category's topics. Every bind builds a fresh flexbox layout manager and TopicAdapter for the
 * row. It hands that adapter this adapter's selectedIds list and onItemClick callback, then fills
 * it with the category's topics.
 */
package app.topic.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.funme.lite.R;
import com.melvalia.xmeet.bean.LikeToppic;
import com.google.android.flexbox.FlexboxLayoutManager;

import app.common.view.CommonHelpers;
import app.moment.draft.MomentTopicUtil.TopicSort;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SortAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public ArrayList<TopicSort> sortItems = new ArrayList<>();

    /**
     * Shared by reference with every nested TopicAdapter, so ids added or removed here are seen by
     * those rows when they next bind. Assigning a new list reaches only rows bound afterwards.
     */
    public ArrayList<Integer> selectedIds = new ArrayList<>();

    /**
     * Copied into each nested adapter at bind time, so a later reassignment affects only rows
     * bound after it.
     */
    public Function1<? super LikeToppic, Unit> onItemClick;

    @Override
    public int getItemCount() {
        return sortItems.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        if (holder instanceof SortViewHolder) {
            TopicSort sort = sortItems.get(position);
            Intrinsics.checkNotNullExpressionValue(sort, "sort[position]");
            SortViewHolder h = (SortViewHolder) holder;
            String n = sort.title;
            int i = sort.icon;
            Intrinsics.checkNotNullParameter(n, "title");
            ((TextView) h.titleView.getValue()).setText(n);
            ((ImageView) h.iconView.getValue()).setImageResource(i);
            ArrayList<LikeToppic> t = sort.topic;
            Intrinsics.checkNotNullParameter(t, "topic");
            final FlexboxLayoutManager manager = new FlexboxLayoutManager(h.itemView.getContext());
            // Direction 0 is the flexbox row direction, which lays the topics out side by side.
            manager.setFlexDirection(0);
            ((RecyclerView) h.recyclerView.getValue()).setLayoutManager(manager);
            // A new adapter is built on every bind, so a recycled row drops its previous nested
            // adapter and that adapter's topics.
            TopicAdapter adapter = new TopicAdapter();
            ArrayList<Integer> list = selectedIds;
            Intrinsics.checkNotNullParameter(list, "<set-?>");
            adapter.selectedIds = list;
            adapter.onItemClick = onItemClick;
            ((RecyclerView) h.recyclerView.getValue()).setAdapter(adapter);
            ArrayList<LikeToppic> t1 = t;
            Intrinsics.checkNotNullParameter(t1, "t");
            // The topics are added after the adapter is attached, so the notifyDataSetChanged call
            // that follows is what makes the nested list draw them.
            adapter.topics.addAll(t1);
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = CommonHelpers.inflateChecked(parent, "parent", R.layout.jr, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new SortViewHolder(view);
    }

    public final class SortViewHolder extends RecyclerView.ViewHolder {
        /**
         * Each view is looked up once, on first use, and cached for the holder's lifetime.
         */
        public final Lazy iconView = LazyKt.lazy(() -> (ImageView) itemView.findViewById(R.id.ux));

        public final Lazy titleView = LazyKt.lazy(() -> (TextView) itemView.findViewById(R.id.any));

        public final Lazy recyclerView = LazyKt.lazy(() -> (RecyclerView) itemView.findViewById(R.id.aah));

        public SortViewHolder(View v) {
            super(v);
            Intrinsics.checkNotNullParameter(v, "v");
        }
    }
}
