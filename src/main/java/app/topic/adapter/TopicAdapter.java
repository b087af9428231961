/*
 * Renders topics as hashtag labels, colored by whether each topic's id is in selectedIds, and
 * reports a tap on a label through onItemClick. The adapter only reads the selection: a tap passes
 * the topic out, and the colors change only when the row is bound again.
 */
package app.topic.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.funme.lite.R;
import com.melvalia.xmeet.bean.LikeToppic;

import app.common.view.CommonHelpers;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TopicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Filled by callers such as SortAdapter, which adds to this list and then calls
     * notifyDataSetChanged.
     */
    public ArrayList<LikeToppic> topics = new ArrayList<>();

    /**
     * When SortAdapter sets this, it is that adapter's own list, so its contents can change
     * between binds.
     */
    public ArrayList<Integer> selectedIds = new ArrayList<>();

    public Function1<? super LikeToppic, Unit> onItemClick;

    @Override
    public int getItemCount() {
        return topics.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        if (holder instanceof TopicViewHolder) {
            LikeToppic topic = topics.get(position);
            Intrinsics.checkNotNullExpressionValue(topic, "topic[position]");
            TopicViewHolder h = (TopicViewHolder) holder;
            String top = topic.getName();
            Intrinsics.checkNotNullParameter(top, "topic");
            // The check is case-sensitive and only adds a missing mark: "travel" shows as
            // "#travel", and "#travel" stays as it is.
            if (StringsKt.startsWith(top, "#", false)) {
                h.getTextView().setText(top);
            } else {
                h.getTextView().setText('#' + top);
            }
            // Selected topics get white text with one background, and others get grey text with
            // another. Both branches set both values, so a recycled view never keeps the previous
            // row's look.
            if(selectedIds.contains(topic.getTopicId())){
                h.getTextView().setTextColor(Color.parseColor("#FFFFFF"));
                h.getTextView().setBackgroundResource(R.drawable.lg);
            }else{
                h.getTextView().setTextColor(Color.parseColor("#909090"));
                h.getTextView().setBackgroundResource(R.drawable.lf);
            }
            // The listener captures the topic from this bind, so a tap reports the topic from the
            // view's latest bind; with no callback set, taps do nothing.
            h.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View it) {
                    Function1<? super LikeToppic, Unit> click = onItemClick;
                    if (click != null) {
                        click.invoke(topic);
                    }
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = CommonHelpers.inflateChecked(parent, "parent", R.layout.js, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new TopicViewHolder(view);
    }

    public static final class TopicViewHolder extends RecyclerView.ViewHolder {
        public final Lazy textView;

        public TopicViewHolder(View v) {
            super(v);
            Intrinsics.checkNotNullParameter(v, "v");
            // Resolved on the first getTextView call and reused afterwards.
            this.textView = LazyKt.lazy(() -> (TextView) itemView.findViewById(R.id.aua));
        }

        public final TextView getTextView() {
            return (TextView) this.textView.getValue();
        }
    }
}
