/*
 * An RxJava consumer that routes each parsed server response by its error code. Code 0 hands the
 * payload to the success callback. Code 1002 asks the view to update. A small group of codes shows
 * a mapped message and posts an event bus notice, and every other code shows a mapped message and
 * is logged. Any branch that is not a success goes to the optional error callback, and the loading
 * indicator is then hidden if the caller showed one.
 */
package app.network.callback;

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseeResponse;

import app.ui.base.BaseView;
import app.util.ViewExtKt;
import app.util.ResultCode;
import app.chat.callback.RequestHelper;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ApiCallbackAltHandler implements Consumer {
    /**
     * When true, hideLoading runs after every branch, including success.
     */
    public final boolean $loadingShown;
    public final Function2 $onError;
    public final Function1 $onSuccess;
    /**
     * Used only as the tag object for logDebug in the default branch.
     */
    public final Observable $this_ssss;
    public final BaseView $view;

    public ApiCallbackAltHandler(Function1 $onSuccess, BaseView $view, Function2 $onError, Observable $this_ssss, boolean $loadingShown) {
        this.$onSuccess = $onSuccess;
        this.$view = $view;
        this.$onError = $onError;
        this.$this_ssss = $this_ssss;
        this.$loadingShown = $loadingShown;
    }

    @Override
    public final void accept(Object funmeResponse) {
        Function1 $onSuccess = this.$onSuccess;
        BaseView $view = this.$view;
        Function2 $onError = this.$onError;
        Observable $this$ssss = this.$this_ssss;
        boolean $loadingShown = this.$loadingShown;
        FunmeBaseeResponse it = (FunmeBaseeResponse) funmeResponse;
        // Both the success callback and the log tag must be non-null, or accept fails before any
        // branch runs, while view and onError may be null.
        Intrinsics.checkNotNullParameter($onSuccess, "$onSuccess");
        Intrinsics.checkNotNullParameter($this$ssss, "$this_ssss");
        switch (it.getErrorCode()) {
            case 1002:
                // The client version must be updated
                if ($view != null) {
                    $view.needUpdate(it.getErrorMsg());
                }
                if ($onError != null) {
                    $onError.invoke(it.getErrorCode(), it.getErrorMsg());
                    break;
                }
                break;
            case 0:
                // On success the error callback is never called, and only the payload reaches the
                // caller.
                $onSuccess.invoke(it.getData());
                break;
            case 1010:
            case 2001:
            case 2002:
            case 2029:
                boolean hasMessage;
                // The mapped text from RequestHelper is shown only when non-empty, while onError
                // still gets the server's own errorMsg.
                if (RequestHelper.getErrorCodeMessage(it.getErrorCode(), null, 2).length() > 0) {
                    hasMessage = true;
                } else {
                    hasMessage = false;
                }
                if (hasMessage && $view != null) {
                    $view.showErrorMsg(RequestHelper.getErrorCodeMessage(it.getErrorCode(), null, 2));
                }
                // Every code of this group except 2001 is broadcast as an event
                if (it.getErrorCode() != 2001) {
                    // For example, code 2002 shows its mapped text if there is any, posts
                    // ResultCode(2002), calls onError(2002, errorMsg) and then hides loading.
                    org.greenrobot.eventbus.EventBus.getDefault().post(new ResultCode(it.getErrorCode()));
                }
                if ($onError != null) {
                    $onError.invoke(it.getErrorCode(), it.getErrorMsg());
                    break;
                }
                break;
            default:
                boolean hasErrorMessage;
                if (RequestHelper.getErrorCodeMessage(it.getErrorCode(), null, 2).length() > 0) {
                    hasErrorMessage = true;
                } else {
                    hasErrorMessage = false;
                }
                if (hasErrorMessage && $view != null) {
                    $view.showErrorMsg(RequestHelper.getErrorCodeMessage(it.getErrorCode(), null, 2));
                }
                // Only this branch logs the server message, and the grouped codes above are not
                // logged.
                ViewExtKt.logDebug($this$ssss, it.getErrorMsg());
                if ($onError != null) {
                    $onError.invoke(it.getErrorCode(), it.getErrorMsg());
                    break;
                }
                break;
        }
        // Runs after the switch, so loading is hidden once for any code, whether or not a view
        // message was shown.
        if ($loadingShown && $view != null) {
            $view.hideLoading();
        }
    }
}
