/*
 * Turns the screen callbacks of BaseView into values posted on observable streams that a bound
 * screen watches. Toasts go to toastMessages, loading visibility goes to loadingState as 1 for
 * shown and 0 for hidden, and network errors go to networkErrorEvent. Text from a string resource
 * is looked up through the application context, so no activity is needed. reset, release,
 * needUpdate and onCleared have empty bodies that subclasses can override.
 */
package com.melvalia.xmeet.mvpframework.mvvm;

import androidx.annotation.StringRes;
import androidx.lifecycle.ViewModel;

import com.melvalia.xmeet.mvpframework.base.BaseApplication;

import app.ui.base.BaseView;
import app.util.Observable;
import app.util.ViewExtKt;

/** * 基础的ViewModel，如果ViewModel需要和界面交互，请继承这个类 */
public abstract class BaseViewModel extends ViewModel implements BaseView {

    /** * 显示吐司讯息 */
    public Observable<String> toastMessages = new Observable<>();

    /** * 显示加载框 */
    public Observable<Integer> loadingState = new Observable<>();

    public Observable<Object> resultData = new Observable<>();

    /** * 显示网络异常 */
    public Observable<Object> networkErrorEvent = new Observable<>();

    /** A view model outlives its screens and holds no activity, so it has none to give. */
    @Override
    public android.app.Activity getActivityContext() {
        return null;
    }

    @Override
    public void hideLoading() {
        // 0 is the hidden value; showLoading posts 1 on the same stream.
        loadingState.postValue(0);
    }

    @Override
    public void onCleared() {
    }

    public final void toastFromResource(@StringRes int msgId) {
        // The application context resolves the resource, so this works even though
        // getActivityContext gives nothing.
        String msg = BaseApplication.Companion.getAppContext().getString(msgId);
        toastMessages.postValue(msg);
    }

    @Override
    public void showErrorMsg(String errorMsg) {
        // The message is logged first and then shown as a toast.
        ViewExtKt.logInfo(this, errorMsg);
        toastMessages.postValue(errorMsg);
    }

    @Override
    public void showLoading() {
        loadingState.postValue(1);
    }

    @Override
    public void showNetworkError() {
        // The event carries no payload, so observers react to the emission itself.
        networkErrorEvent.postValue(null);
    }

    @Override
    public void showToast(String msg, int dur) {
        // Only the text is posted; the stream has nowhere to carry dur.
        toastMessages.postValue(msg);
    }

    @Override
    public void showToast(int msgId, int dur) {
        toastFromResource(msgId);
    }

    public void reset() {

    }

    public void release() {

    }

    @Override
    public void needUpdate(String reason) {

    }
}
