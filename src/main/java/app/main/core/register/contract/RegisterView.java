/*
 * Presenter contract bound to a RegisterStepView. It has entry points for a code error message and
 * for a registration result tagged with a listener tag.
 */
package app.main.core.register.contract;

import com.melvalia.xmeet.bean.FunRegisterRequest;

import app.ui.base.BasePresenter;

public abstract interface RegisterView extends BasePresenter<RegisterStepView> {

    public abstract void showCodeError(String errMessage);

    public abstract void showRegisterResult(FunRegisterRequest funMeRegisterInfo, String listenerTag);

}
