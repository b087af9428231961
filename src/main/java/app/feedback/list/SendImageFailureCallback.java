/*
 * Failure handler for an image reply: it ignores the code and message, hides the view model's
 * loading state, then posts (false, null) to sendResult so observers see that the send failed.
 */
package app.feedback.list;

import com.melvalia.xmeet.setting.feedback.detail.FeedbackDetailViewModel;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class SendImageFailureCallback extends Lambda implements Function2 {
    public final FeedbackDetailViewModel viewModel;

    public SendImageFailureCallback(FeedbackDetailViewModel viewModel) {
        super(2);
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object code, Object msg) {
        this.viewModel.hideLoading();
        this.viewModel.sendResult.postValue(new Pair(false, null));
        return Unit.INSTANCE;
    }
}
