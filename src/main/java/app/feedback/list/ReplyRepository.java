package app.feedback.list;

import com.melvalia.xmeet.bean.LikeFeedbackReplyRequest;
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseeResponse;

import app.api.ApiService;
import app.friend.UserProfile;
import app.ui.base.BaseModelImpl;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Repository for reply submission.
 */
public final class ReplyRepository extends BaseModelImpl {

    /**
     * The API service is created on first use and then reused by this repository.
     */
    public final Lazy apiService = LazyKt.lazy(ApiServiceProvider.INSTANCE);
    /** apiService under the name the feedback detail model reads. */
    public final Lazy service = apiService;

    /**
     * Sends a reply (in reply to the feedback) to server.
     *
     * @param body the request body
     * @return the request to run
     */
    public final io.reactivex.Observable<FunmeBaseeResponse<Void>> sendReply(LikeFeedbackReplyRequest body) {
        Intrinsics.checkNotNullParameter(body, "body");
        // The token is read at each call, so every reply carries the current login.
        return ((ApiService) apiService.getValue()).replyFeedback(body, UserProfile.Companion.getInstance().getToken());
    }
}
