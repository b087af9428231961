/*
 * Handles a stream error by printing its stack trace, optionally hiding the loading indicator, and
 * showing a user message derived from the throwable. It then reports the error to an optional
 * callback with code -1.
 */
package app.network.callback;

import app.ui.base.BaseView;
import app.chat.callback.RequestHelper;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function2;

public final class GenericErrorHandler implements Consumer {
    public final boolean $hideLoadingOnError;
    public final Function2 $onError;
    public final BaseView $view;

    public GenericErrorHandler(boolean $hideLoadingOnError, BaseView $view, Function2 $onError) {
        this.$hideLoadingOnError = $hideLoadingOnError;
        this.$view = $view;
        this.$onError = $onError;
    }

    @Override
    public final void accept(Object it) {
        boolean $hideLoadingOnError = this.$hideLoadingOnError;
        BaseView $view = this.$view;
        Function2 $onError = this.$onError;
        Throwable error = (Throwable) it;
        error.printStackTrace();
        // Loading is hidden before the message is shown, but only when the flag is set.
        if ($hideLoadingOnError && $view != null) {
            $view.hideLoading();
        }
        if ($view != null) {
            $view.showErrorMsg(RequestHelper.getThrowableMessage(0, error));
        }
        if ($onError != null) {
            // String.valueOf turns a null exception message into the text "null", so onError never
            // receives null.
            $onError.invoke(-1, String.valueOf(error.getMessage()));
        }
    }
}
