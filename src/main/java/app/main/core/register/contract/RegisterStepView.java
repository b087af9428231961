/*
 * View callbacks a registration step exposes to its presenter: showing and hiding a loading state,
 * messages, and an int success value.
 */
package app.main.core.register.contract;

import app.ui.base.BaseView;

public abstract interface RegisterStepView extends BaseView {

    public abstract void hideLoading3();

    public abstract void showLoading3();

    public abstract void showMessage(String message, boolean needToastError, String listenerTag);

    public abstract void showSuccess(int value);

}
