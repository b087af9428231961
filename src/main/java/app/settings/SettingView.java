/*
 * The view contract that a settings presenter drives; each method is a one-way display command
 * that returns nothing, on top of BaseView.
 */
package app.settings;

import app.ui.base.BaseView;

public interface SettingView extends BaseView {
    void showEmpty();

    void showError(String message);

    void showNotice(String message);

    void showTitle(String title);

    void setEnabled(boolean enabled);

    void setOptionVisible(boolean visible);

    void setChecked(boolean checked);

    void refreshList();

    void dismiss();
}
