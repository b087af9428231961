/*
 * Callbacks a login presenter uses to update its screen.
 */
package app.login.contract;

import app.ui.base.BaseView;

public interface LoginView extends BaseView {
    void dismissPopup();

    void updateLayout(int n, int m);

    void showCountryList();

    void refresh();
}
