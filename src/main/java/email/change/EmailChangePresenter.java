/*
 * Email-change presenter contract with two requests: sending an email code, and submitting an
 * email change with a captcha.
 */
package email.change;

import app.ui.base.BasePresenter;

public interface EmailChangePresenter extends BasePresenter<EmailChangeView> {

    void verifyEmailCode(int userId, String email, String captcha);

    void requestEmailChange(int userId, String email, String captcha);
}
