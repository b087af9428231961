/*
 * Function returning the app's "AppLifePref" SharedPreferences in private mode 0;
 * SubscribeGuidePrefs wraps it in a lazy so the file is opened once.
 */
package app.image;

import com.melvalia.xmeet.mvpframework.base.BaseApplication;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class AppLifePrefsProvider extends Lambda implements Function0 {
    public static final AppLifePrefsProvider INSTANCE = new AppLifePrefsProvider();

    public AppLifePrefsProvider() {
        super(0);
    }

    @Override
    public Object invoke() {
        return BaseApplication.Companion.getInstance().getSharedPreferences("AppLifePref", 0);
    }
}
