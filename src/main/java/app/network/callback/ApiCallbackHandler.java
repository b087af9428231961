/*
 * Dispatches a server response wrapper received from an RxJava stream, using the same code table
 * as ApiCallbackAltHandler. A code of 0 passes the data to onSuccess. Code 1002 triggers
 * needUpdate, and codes 1010, 2001, 2002 and 2029 show a mapped message and may broadcast a
 * ResultCode. Any other code shows a mapped message and is logged. After dispatch, loading is
 * hidden if requested.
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

public final class ApiCallbackHandler implements Consumer {
    public final boolean $loadingShown;
    public final Function2 $onError;
    public final Function1 $onSuccess;
    /**
     * The stream this handler is subscribed to, passed to logDebug as the source of the log line.
     */
    public final Observable $this_sss;
    public final BaseView $view;

    public ApiCallbackHandler(Function1 $onSuccess, BaseView $view, Function2 $onError, Observable $this_sss, boolean $loadingShown) {
        this.$onSuccess = $onSuccess;
        this.$view = $view;
        this.$onError = $onError;
        this.$this_sss = $this_sss;
        this.$loadingShown = $loadingShown;
    }

    @Override
    public final void accept(Object funmeResponse) {
        Function1 $onSuccess = this.$onSuccess;
        BaseView $view = this.$view;
        Function2 $onError = this.$onError;
        Observable $this$sss = this.$this_sss;
        boolean $loadingShown = this.$loadingShown;
        FunmeBaseeResponse it = (FunmeBaseeResponse) funmeResponse;
        Intrinsics.checkNotNullParameter($onSuccess, "$onSuccess");
        // These checks throw before the switch, so a null onSuccess fails even for error
        // responses.
        Intrinsics.checkNotNullParameter($this$sss, "$this_sss");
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
                // This is the only branch that skips onError.
                $onSuccess.invoke(it.getData());
                break;
            case 1010:
            case 2001:
            case 2002:
            case 2029:
                boolean hasMessage;
                // getErrorCodeMessage is called twice with the same arguments: once to test for
                // empty text and once to show it.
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
                    org.greenrobot.eventbus.EventBus.getDefault().post(new ResultCode(it.getErrorCode()));
                }
                if ($onError != null) {
                    $onError.invoke(it.getErrorCode(), it.getErrorMsg());
                    break;
                }
                break;
            default:
                // Codes with no mapped text show nothing to the user but still reach logDebug and
                // onError.
                boolean hasErrorMessage;
                if (RequestHelper.getErrorCodeMessage(it.getErrorCode(), null, 2).length() > 0) {
                    hasErrorMessage = true;
                } else {
                    hasErrorMessage = false;
                }
                if (hasErrorMessage && $view != null) {
                    $view.showErrorMsg(RequestHelper.getErrorCodeMessage(it.getErrorCode(), null, 2));
                }
                ViewExtKt.logDebug($this$sss, it.getErrorMsg());
                if ($onError != null) {
                    $onError.invoke(it.getErrorCode(), it.getErrorMsg());
                    break;
                }
                break;
        }
        // Without the loadingShown flag the indicator stays visible, and hiding it is then the
        // caller's job.
        if ($loadingShown && $view != null) {
            $view.hideLoading();
        }
    }
}
