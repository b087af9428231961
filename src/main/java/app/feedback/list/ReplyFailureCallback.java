/*
 * Two-argument failure handler for sending a feedback reply: it ignores the code and message it
 * receives and posts the pair (false, null) to the view model's sendResult to mark the send as
 * failed.
 */
package app.feedback.list;

import com.melvalia.xmeet.setting.feedback.detail.FeedbackDetailViewModel;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ReplyFailureCallback extends Lambda implements Function2 {
    public final FeedbackDetailViewModel viewModel;

    public ReplyFailureCallback(FeedbackDetailViewModel viewModel) {
        super(2);
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object code, Object msg) {
        this.viewModel.sendResult.postValue(new Pair(false, null));
        return Unit.INSTANCE;
    }
}
