/*
 * Receives the Boolean outcome of a feedback submit, hides the view model's loading state, then
 * posts the outcome to submitSuccess, which FeedbackFragment observes.
 */
package app.feedback;

import com.melvalia.xmeet.setting.feedback.FeedbackViewModel;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// Submit result callback: hides loading and publishes the result
public final class LoadingStateFunction extends Lambda implements Function1 {
    public final FeedbackViewModel viewModel;

    public LoadingStateFunction(FeedbackViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object value) {
        boolean it = (Boolean)value;
        this.viewModel.hideLoading();
        // postValue hands the value to the main thread, so this callback may run on a worker
        // thread.
        this.viewModel.submitSuccess.postValue(it);
        return Unit.INSTANCE;
    }
}
