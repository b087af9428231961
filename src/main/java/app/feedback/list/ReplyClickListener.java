/*
 * Click handler tied to one LikeFeedbacckReply in FeedbackAdapter: on click it passes that reply's
 * content string to the adapter's onImageClick callback as its only argument.
 */
package app.feedback.list;

import android.view.View;

import com.melvalia.xmeet.bean.LikeFeedbacckReply;

import kotlin.jvm.functions.Function1;

public final class ReplyClickListener implements View.OnClickListener {
    public final FeedbackAdapter adapter;
    public final LikeFeedbacckReply feedbackReply;

    public ReplyClickListener(FeedbackAdapter adapter, LikeFeedbacckReply feedbackReply) {
        this.adapter = adapter;
        this.feedbackReply = feedbackReply;
    }

    @Override
    public final void onClick(View view) {
        FeedbackAdapter adapter = this.adapter;
        LikeFeedbacckReply feedbackReply = this.feedbackReply;
        Function1 onImageClick = adapter.onImageClick;
        // The callback is read at click time rather than captured at construction, so one assigned
        // later still applies; when it is null the click does nothing.
        if (onImageClick != null) {
            onImageClick.invoke(feedbackReply.getContent());
        }

    }
}
