/*
 * Coroutine body that sends an image as a feedback reply. When run, it uploads the file at
 * imagePath through OssUploader, builds a LikeFeedbackReplyRequest from the feedback id, type and
 * the string the upload returns, and hands the repository's sendReply observable to
 * RequestHelper.launchRequest. Success goes to SendImageSuccessCallback, which also receives the
 * local path, and failure goes to SendImageFailureCallback; both hide loading and post to
 * sendResult.
 */
package app.feedback.list;

import com.melvalia.xmeet.bean.LikeFeedbackReplyRequest;
import com.melvalia.xmeet.setting.feedback.detail.FeedbackDetailViewModel;

import app.chat.callback.RequestHelper;
import app.image.OssUploader;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(
        c = "com.melvalia.xmeet.setting.feedback.detail.FeedbackDetailViewModel$sendImage$1",
        f = "FeedbackDetailViewModel.kt",
        l = {},
        m = "invokeSuspend"
)
public final class SendImageCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int feedbackId;
    public final int feedbackType;
    public final String imagePath;
    public final FeedbackDetailViewModel viewModel;

    public SendImageCoroutine(String imagePath, int feedbackId, int feedbackType, FeedbackDetailViewModel viewModel, Continuation<? super SendImageCoroutine> completion) {
        super(2, (Continuation) completion);
        this.imagePath = imagePath;
        this.feedbackId = feedbackId;
        this.feedbackType = feedbackType;
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // create and invoke each build a fresh instance from the same four captured values, so one
        // run never reuses another's state.
        return (Continuation) (new SendImageCoroutine(this.imagePath, this.feedbackId, this.feedbackType, this.viewModel, (Continuation) completion));
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return new SendImageCoroutine(this.imagePath, this.feedbackId, this.feedbackType, this.viewModel, (Continuation) completion).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The upload is a direct call with no suspension point here, and its returned string, not
        // the local path, becomes the content sent to the server.
        String content = OssUploader.getInstance().uploadFeedback(this.imagePath);
        LikeFeedbackReplyRequest request = new LikeFeedbackReplyRequest(this.feedbackId, this.feedbackType, content);
        io.reactivex.Observable call = this.viewModel.repository.sendReply(request);
        FeedbackDetailViewModel model = this.viewModel;
        RequestHelper.launchRequest(call, model, false, new SendImageSuccessCallback(model, request, this.imagePath), new SendImageFailureCallback(this.viewModel));
        return Unit.INSTANCE;
    }
}
