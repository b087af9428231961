/*
 * Function returning the app's "APP_CACHE" SharedPreferences in private mode 0; PendantConfigCache
 * wraps it in a lazy so the file is opened once.
 */
package app.image;

import com.melvalia.xmeet.mvpframework.base.BaseApplication;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class AppCachePrefsProvider extends Lambda implements Function0 {
    public static final AppCachePrefsProvider INSTANCE = new AppCachePrefsProvider();

    public AppCachePrefsProvider() {
        super(0);
    }

    @Override
    public Object invoke() {
        return BaseApplication.Companion.getInstance().getSharedPreferences("APP_CACHE", 0);
    }
}
