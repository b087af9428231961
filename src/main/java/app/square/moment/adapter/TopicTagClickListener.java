package app.square.moment.adapter;

import android.view.View;

import com.melvalia.xmeet.bean.LikeToppic;

import kotlin.jvm.functions.Function1;

/**
 * Passes a topic tag's topic to the adapter's onItemClick. A tag whose topic was not found holds
 * null, and tapping it does nothing.
 */
public final class TopicTagClickListener implements View.OnClickListener {
    public final LikeToppic topic;
    public final TopicTagAdapter adapter;

    public TopicTagClickListener(LikeToppic topic, TopicTagAdapter adapter) {
        this.topic = topic;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        Function1 onItemClick = this.adapter.onItemClick;
        if (this.topic != null && onItemClick != null) {
            onItemClick.invoke(this.topic);
        }
    }
}
