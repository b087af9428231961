/*
 * Email-change screen callbacks for verification success, the returned change key, and the errors
 * of each request.
 */
package email.change;

import app.ui.base.BaseView;

public interface EmailChangeView extends BaseView {
    void showVerifySuccess();

    void showChangeKey(String key);

    void showChangeError(int errorCode);

    void showVerifyError(int errorCode);
}
