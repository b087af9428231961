/*
 * Uploads a purchased subscription to the backend and retries failures through a main-thread
 * Handler. Failures reschedule by posting message 211, which handleMessage turns back into another
 * upload, until the tenth failure saves the order locally. A success cancels queued retries and
 * queries the status, whose result flows through MatchSubscriptionResponse, PostSubscriptionUpdate
 * and UpdateSubscriptionStatus. attemptCount and retryHandler are shared by these steps, and a
 * caller must call uploadSubscription once to start the chain.
 */
package app.subscription;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.melvalia.xmeet.bean.FunSubscriptionRequest;
import com.melvalia.xmeet.bean.LikeSubscriptionStatusRequest;

import app.api.ApiService;
import app.chat.callback.ChatHelperKt;
import app.common.view.CommonHelpers;
import app.util.DeviceInfo;
import app.util.ViewExtKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SubscriptionUploader implements Handler.Callback {

    /**
     * Resolves the ApiService through ServiceProvider on its first getValue and reuses it for the
     * upload and the status query.
     */
    public final Lazy serviceHolder;

    public final Context context;
    public final String orderId;
    public final String token;
    public final String productId;
    /**
     * Passed to both API calls, matched against each status entry's userId, and saved with the
     * local order.
     */
    public final int subscribeId;
    public final String tag;
    /**
     * Counts calls to uploadSubscription over the whole retry chain, starting at 0; the log lines
     * and the limit check in UploadFailure read it.
     */
    public int attemptCount;
    /**
     * Stays null until the first failure, so a first-try success has nothing to cancel.
     */
    public Handler retryHandler;

    public SubscriptionUploader(
            Context context,
            String orderId,
            String token,
            String productId,
            int subscribeId,
            String tag,
            int initialAttempts
    ) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(orderId, "orderId");
        Intrinsics.checkNotNullParameter(token, "token");
        Intrinsics.checkNotNullParameter(productId, "productId");
        Intrinsics.checkNotNullParameter(tag, "tag");
        this.context = context;
        this.orderId = orderId;
        this.token = token;
        this.productId = productId;
        this.subscribeId = subscribeId;
        this.tag = tag;
        this.serviceHolder = LazyKt.lazy(ServiceProvider.instance);
    }

    @Override
    public boolean handleMessage(Message msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");

        // Only code 211, the one UploadFailure schedules, triggers an upload; returning false
        // leaves other codes to the Handler's own handling.
        if (msg.what != 211) {
            return false;
        }

        uploadSubscription();
        return true;
    }

    /**
     * Attempts to upload the subscription to the backend.
     * Gives up after 10 failed attempts.
     */
    public final void uploadSubscription() {
        // Incremented before the request so both callbacks log and test a count that includes this
        // attempt.
        attemptCount++; // Increment attempt count

        // Log the attempt number
        ViewExtKt.logInfoTagged(
                this,
                tag,
                new StringBuilder("[第").append(attemptCount).append("次]尝试上传用户订阅信息...").toString()
        );

        String androidId = DeviceInfo.Companion.getAndroidId(context);
        ApiService service = (ApiService) serviceHolder.getValue();

        // Carries product id, order id, Android id, app package name and purchase token, in that
        // constructor order.
        FunSubscriptionRequest request = new FunSubscriptionRequest(
                productId,
                orderId,
                androidId,
                context.getPackageName(),
                token
        );

        ChatHelperKt.request(
                service.subscribe(request, subscribeId),
                null,
                false,
                /* onSuccess = */ new UploadSuccess(),
                /* onError = */ new UploadFailure()
        );

    }

    /**
     * Handles failure after a subscription upload attempt.
     * - If less than 10 attempts, schedule a retry.
     * - If 10 attempts are reached, save the order locally and stop retrying.
     */
    final class UploadFailure extends Lambda implements Function2 {
        UploadFailure() {
            super(2);
        }

        @Override
        public Object invoke(Object code, Object msgValue) {
            int errorCode = ((Number) code).intValue();
            String errorMessage = (String) msgValue;
            Intrinsics.checkNotNullParameter(errorMessage, "msg");

            // Log the error message
            ViewExtKt.logDebugTagged(
                    SubscriptionUploader.this,
                    tag,
                    new StringBuilder("[第").append(attemptCount)
                            .append("次]上传用户订阅信息失败code=").append(errorCode)
                            .append(",msg=").append(errorMessage).toString()
            );

            // Traced: failures on attempts 1 to 9 each schedule a retry, so the tenth failure is
            // the first to reach the else branch, capping the chain at ten uploads.
            if (attemptCount < 10) {
                // Under 10 attempts: schedule a retry in 6 seconds
                if (retryHandler == null) {
                    // Bound to the main looper with this uploader as its callback, so the delayed
                    // 211 comes back to handleMessage on the main thread.
                    retryHandler = new Handler(Looper.getMainLooper(), SubscriptionUploader.this);
                }
                // Only the code is sent, since the upload reads all its data from fields.
                retryHandler.sendEmptyMessageDelayed(211, 6000L);
            } else {
                // 10 attempts reached: stop retrying and save the order locally
                ViewExtKt.logDebugTagged(SubscriptionUploader.this, tag, "宣告失败！");
                if (retryHandler != null) {
                    // A null token clears every pending message on this handler, including a
                    // queued retry.
                    retryHandler.removeCallbacksAndMessages(null);
                }
                // Hands the order's identifiers to SubsManager2 so the purchase is kept after
                // retrying ends.
                SubsManager2.INSTANCE.saveLocalOrder(
                        orderId,
                        token,
                        productId,
                        subscribeId
                );
            }
            return Unit.INSTANCE;
        }
    }

    /**
     * Called when the subscription upload is successful.
     * Stops further retries and syncs the subscription status.
     */
    final class UploadSuccess extends Lambda implements Function1 {
        UploadSuccess() {
            super(1);
        }

        @Override
        public Object invoke(Object result) {
            // Log the successful upload
            ViewExtKt.logInfoTagged(
                    SubscriptionUploader.this,
                    tag,
                    new StringBuilder("[第").append(attemptCount).append("次]上传用户订阅信息成功").toString()
            );

            // Cancel any pending retries
            if (retryHandler != null) {
                // Clears queued retries so a success cannot be followed by another upload.
                retryHandler.removeCallbacksAndMessages(null);
            }

            // Refresh the subscription state from the backend

            ChatHelperKt.request(
                    ((ApiService) serviceHolder.getValue())
                            .getSubscriptionStatus(
                                    new LikeSubscriptionStatusRequest(new Integer[]{subscribeId}),
                                    subscribeId),
                    null,
                    false,
                    /* onSuccess = */ new MatchSubscriptionResponse(SubscriptionUploader.this),
                    /* onError = */ NoOpErrorHandler.instance);

            return Unit.INSTANCE;
        }
    }
}
