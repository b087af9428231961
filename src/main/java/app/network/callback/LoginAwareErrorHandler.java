/*
 * Handles errors from a Single by logging the message, hiding loading when requested, showing the
 * message on the view and passing it to an optional one-argument callback. An HTTP 401 then also
 * shows a login-expired text.
 */
package app.network.callback;

import com.melvalia.xmeet.mvpframework.base.BaseApplication;

import app.ui.base.BaseView;
import app.util.ViewExtKt;
import app.res.StringRes2;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import retrofit2.HttpException;

public final class LoginAwareErrorHandler implements Consumer {
    /**
     * Serves only as the tag for logDebug.
     */
    public final Single $this_sss;
    public final boolean $loadingShown;
    public final BaseView $view;
    public final Function1 $onError;

    public LoginAwareErrorHandler(Single $this_sss, boolean $loadingShown, BaseView $view, Function1 $onError) {
        this.$this_sss = $this_sss;
        this.$loadingShown = $loadingShown;
        this.$view = $view;
        this.$onError = $onError;
    }

    @Override
    public final void accept(Object error) {
        Single $this$sss = this.$this_sss;
        boolean $loadingShown = this.$loadingShown;
        BaseView $view = this.$view;
        Function1 $onError = this.$onError;
        Throwable it = (Throwable) error;
        Intrinsics.checkNotNullParameter($this$sss, "$this_sss");
        // A throwable without a message falls back to a fixed text, so the log, view and callback
        // all receive a non-null string.
        String msg = it.getMessage();
        if (msg == null) {
            msg = "unknown error";
        }
        ViewExtKt.logDebug($this$sss, msg);
        if ($loadingShown && $view != null) {
            $view.hideLoading();
        }
        if ($view != null) {
            // The raw throwable message is shown here, not a mapped one.
            $view.showErrorMsg(msg);
        }
        if ($onError != null) {
            $onError.invoke(msg);
        }
        // HTTP 401 additionally shows the login expired message
        if ((it instanceof HttpException) && ((HttpException) it).code() == 401 && $view != null) {
            // The text comes from the application context, so this works even if the view is not a
            // Context.
            String string = BaseApplication.Companion.getContext().getString(StringRes2.login_expired_toast);
            Intrinsics.checkNotNullExpressionValue(string, "BaseApplication.context.…ring.login_expired_toast)");
            $view.showErrorMsg(string);
        }
    }
}
