/*
 * Success handler for an image reply: it ignores the server result, hides loading, overwrites the
 * request's content with the stored string and posts (true, request) to sendResult.
 */
package app.feedback.list;

import com.melvalia.xmeet.bean.LikeFeedbackReplyRequest;
import com.melvalia.xmeet.setting.feedback.detail.FeedbackDetailViewModel;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SendImageSuccessCallback extends Lambda implements Function1 {
    public final FeedbackDetailViewModel viewModel;
    public final LikeFeedbackReplyRequest request;
    /**
     * Holds the string written into the request on success; SendImageCoroutine passes its
     * imagePath here.
     */
    public final String content;

    public SendImageSuccessCallback(FeedbackDetailViewModel viewModel, LikeFeedbackReplyRequest request, String content) {
        super(1);
        this.viewModel = viewModel;
        this.request = request;
        this.content = content;
    }

    @Override
    public Object invoke(Object result) {
        this.viewModel.hideLoading();
        // The reply shown locally carries the local image path.
        this.request.setContent(this.content);
        // The request is changed in place before posting, so the posted object is the same
        // instance SendImageCoroutine built, now carrying the new content.
        this.viewModel.sendResult.postValue(new Pair(true, this.request));
        return Unit.INSTANCE;
    }
}
