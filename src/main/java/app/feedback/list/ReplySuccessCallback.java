/*
 * Success handler for sending a feedback reply: the result passed to invoke is ignored, and the
 * request object this was built with is posted to sendResult paired with true.
 */
package app.feedback.list;

import com.melvalia.xmeet.bean.LikeFeedbackReplyRequest;
import com.melvalia.xmeet.setting.feedback.detail.FeedbackDetailViewModel;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ReplySuccessCallback extends Lambda implements Function1 {
    public final FeedbackDetailViewModel viewModel;
    public final LikeFeedbackReplyRequest reply;

    public ReplySuccessCallback(FeedbackDetailViewModel viewModel, LikeFeedbackReplyRequest reply) {
        super(1);
        this.viewModel = viewModel;
        this.reply = reply;
    }

    @Override
    public Object invoke(Object result) {
        // Observers get back the same request that was sent, not anything from the server
        // response.
        this.viewModel.sendResult.postValue(new Pair(true, this.reply));
        return Unit.INSTANCE;
    }
}
