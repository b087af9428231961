/*
 * Declares the login actions a presenter bound to a LoginView handles: password login, phone check
 * and account registration.
 */
package app.login.contract;

import app.account.model.AuthType;
import app.ui.base.BasePresenter;

public interface LoginPresenter extends BasePresenter<LoginView> {
    void loginWithPassword(String cid, String pwd, AuthType atyp);
    void checkPhone(String region, String phone);
    void registerAccount(String region, String phone, AuthType atyp);
}
