/*
 * Runnable that calls the page's actionToJs function with 'GET_DEVICE_INFO' and the stored
 * parameter string, run on the activity's cached web view. The script's return value goes to
 * LogValueCallback, which only logs it.
 */
package app.webbridge;

import android.webkit.WebView;

import app.common.view.CommonHelpers;
import app.res2.ViewIds;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

public final class DeviceInfoJsRunnable implements Runnable {
    public final JsBridgeActivity presenter;
    /**
     * Placed between single quotes in the script text exactly as given.
     */
    public final String params;

    public DeviceInfoJsRunnable(final JsBridgeActivity presenter, final String params) {
        this.presenter = presenter;
        this.params = params;
    }

    @Override
    public final void run() {
        final JsBridgeActivity presenter = this.presenter;
        final String params = this.params;
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        ((WebView)presenter._$_findCachedViewById(ViewIds.webview)).evaluateJavascript(CommonHelpers.concatThree("actionToJs('GET_DEVICE_INFO','", params, "')"), LogValueCallback.INSTANCE);
    }
}
