/*
 * Supplies the app's private SharedPreferences file named APP_CACHE as a no-argument function.
 * DecorationCache hands it to a Kotlin lazy delegate, so the file is opened only on first use.
 */
package app.image;

import android.content.Context;
import android.content.SharedPreferences;

import com.melvalia.xmeet.mvpframework.base.BaseApplication;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CachePrefsProvider extends Lambda<SharedPreferences> implements Function0<SharedPreferences> {

    public static final CachePrefsProvider INSTANCE = new CachePrefsProvider();

    public CachePrefsProvider() {
        super(0);
    }

    @Override
    public SharedPreferences invoke() {
        return BaseApplication.Companion.getAppContext().getSharedPreferences("APP_CACHE", Context.MODE_PRIVATE);
    }
}
