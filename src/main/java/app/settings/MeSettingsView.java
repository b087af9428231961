package app.settings;

import app.ui.base.BaseView;

/**
 * The settings screen as its presenter sees it.
 */
public interface MeSettingsView extends BaseView {
    /** The account was deleted or logged out: local data goes and the main screen opens. */
    void showEmpty();

    void showToast2(String account);

    void showTitle(String email);

    void setEnabled(boolean enabled);

    void onVisibleChanged(boolean visible);

    void setChecked(boolean checked);

    void refreshList();

    void dismiss();

    void showError(String errorInfo);
}
