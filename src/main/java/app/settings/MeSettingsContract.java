package app.settings;

/**
 * What the settings screen asks of its presenter. requestUserInfo deletes the account (logoff)
 * and showCacheCleared logs out; hideProgress copies the stored settings into the view.
 */
public interface MeSettingsContract {
    void setLoading(boolean online);

    void setClearEnabled(boolean autoMatch);

    void requestUserInfo();

    void showCacheCleared();

    void hideProgress();
}
