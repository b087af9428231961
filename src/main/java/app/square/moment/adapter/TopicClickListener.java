/*
 * On a tap, passes the topic at the captured position in TopicAdapter's topics list to its
 * onTopicClick callback. It does nothing when no callback is set.
 */
package app.square.moment.adapter;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class TopicClickListener implements View.OnClickListener {
    public final TopicAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        TopicAdapter adapter = this.adapter;
        int position = this.position;
        Function1 onTopicClick = adapter.onTopicClick;
        if (onTopicClick != null) {
            onTopicClick.invoke(adapter.topics.get(position));
        }
    }

    public TopicClickListener(TopicAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
