/*
 * The presenter side of the settings contract, typed through BasePresenter to drive a SettingView.
 */
package app.settings;

import app.ui.base.BasePresenter;

public interface SettingPresenter extends BasePresenter<SettingView> {
    void setLoading(boolean loading);

    void refresh();

    void setClearEnabled(boolean enabled);

    void showCacheCleared();

    void hideProgress();
}
