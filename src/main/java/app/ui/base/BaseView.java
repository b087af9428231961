/*
 * Callbacks a presenter uses on its screen: loading state, error and update prompts, toasts, and
 * the host activity.
 */
package app.ui.base;

import android.app.Activity;

import androidx.annotation.StringRes;

public interface BaseView {
    Activity getActivityContext();

    void hideLoading();

    void needUpdate(String message);

    void showErrorMsg(String message);

    void showLoading();

    void showNetworkError();

    void showToast(@StringRes int resId, int duration);

    void showToast(String message, int duration);
}
