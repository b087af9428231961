/*
 * Wraps a success callback for an RxJava stream and hides the loading indicator, when requested,
 * before handing the emitted value on unchanged.
 */
package app.network.callback;

import app.ui.base.BaseView;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

public final class SuccessHandler implements Consumer {
    public final boolean $loadingShown;
    public final Function1 $onSuccess;
    public final BaseView $view;

    public SuccessHandler(boolean $loadingShown, BaseView $view, Function1 $onSuccess) {
        this.$loadingShown = $loadingShown;
        this.$view = $view;
        this.$onSuccess = $onSuccess;
    }

    @Override
    public final void accept(Object it) {
        boolean $loadingShown = this.$loadingShown;
        BaseView $view = this.$view;
        Function1 $onSuccess = this.$onSuccess;
        // A null onSuccess fails here before loading is hidden.
        Intrinsics.checkNotNullParameter($onSuccess, "$onSuccess");
        // Hiding first means the callback sees the indicator already gone and can show its own UI.
        if ($loadingShown && $view != null) {
            $view.hideLoading();
        }
        $onSuccess.invoke(it);
    }
}
