/*
 * Reads and writes single values in one private SharedPreferences file named GET_CODE_CACHE,
 * opened from the application context on every call. Setters use apply, which updates the
 * in-memory copy at once and writes to disk in the background, so a getBoolean right after a
 * setBoolean sees the new value.
 */
package app.util;

import android.content.SharedPreferences;

import com.melvalia.xmeet.mvpframework.base.BaseApplication;

import kotlin.jvm.internal.Intrinsics;

public final class PrefsStore {

    public static final void setBoolean(String key, boolean value) {
        Intrinsics.checkNotNullParameter(key, "key");
        SharedPreferences sp = BaseApplication.Companion.getAppContext().getSharedPreferences("GET_CODE_CACHE", 0);
        Intrinsics.checkNotNullExpressionValue(sp, "BaseApplication.context.…ME, Context.MODE_PRIVATE)");
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public static final boolean getBoolean(String key, boolean defValue) {
        Intrinsics.checkNotNullParameter(key, "key");
        SharedPreferences sp = BaseApplication.Companion.getAppContext().getSharedPreferences("GET_CODE_CACHE", 0);
        Intrinsics.checkNotNullExpressionValue(sp, "BaseApplication.context.…ME, Context.MODE_PRIVATE)");
        // Returns defValue when the key is absent; a key written by setInt or setLong makes this
        // throw ClassCastException.
        return sp.getBoolean(key, defValue);
    }

    public static final void setLong(String key, long value) {
        Intrinsics.checkNotNullParameter(key, "key");
        SharedPreferences sp = BaseApplication.Companion.getAppContext().getSharedPreferences("GET_CODE_CACHE", 0);
        Intrinsics.checkNotNullExpressionValue(sp, "BaseApplication.context.…ME, Context.MODE_PRIVATE)");
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public static final void setInt(String key, int value) {
        Intrinsics.checkNotNullParameter(key, "key");
        SharedPreferences sp = BaseApplication.Companion.getAppContext().getSharedPreferences("GET_CODE_CACHE", 0);
        Intrinsics.checkNotNullExpressionValue(sp, "BaseApplication.context.…ME, Context.MODE_PRIVATE)");
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(key, value);
        editor.apply();
    }
}
