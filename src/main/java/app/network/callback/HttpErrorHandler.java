package app.network.callback;

import app.ui.base.BaseView;
import app.chat.callback.RequestHelper;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function2;

import retrofit2.HttpException;

/**
 * Like GenericErrorHandler, except for an HttpException whose code() is 304. That case reaches onError as code
 * 304 with an empty string and shows no error text.
 */
public final class HttpErrorHandler implements Consumer {
    public final boolean $hideLoadingOnError;
    public final Function2 $onError;
    public final BaseView $view;

    public HttpErrorHandler(boolean $hideLoadingOnError, BaseView $view, Function2 $onError) {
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
        if ($hideLoadingOnError && $view != null) {
            $view.hideLoading();
        }
        // HTTP 304 is passed on without an error message
        if ((error instanceof HttpException) && ((HttpException) error).code() == 304) {
            if ($onError != null) {
                $onError.invoke(304, "");
            }
        } else if ($view != null) {
            // Every other throwable reports code -1 with String.valueOf of its message, so a null
            // message arrives as "null".
            $view.showErrorMsg(RequestHelper.getThrowableMessage(0, error));
            if ($onError != null) {
                $onError.invoke(-1, String.valueOf(error.getMessage()));
            }
        } else if ($onError != null) {
            $onError.invoke(-1, String.valueOf(error.getMessage()));
        }
    }
}
