package app.ui.base;

import android.app.Activity;

import androidx.annotation.StringRes;

public interface BaseView {
    Activity getActivityContext();

    void hideLoading();

    void needUpdate(String str);

    void showErrorMsg(String str);

    void showLoading();

    void showNetworkError();

    /**
     * The second int in both overloads is the Toast duration passed to Toast.makeText.
     */
    void showToast(@StringRes int i, int i2);

    void showToast(String str, int i);
}
