package app.mlkit.common.util;

import android.content.Context;

import androidx.annotation.Nullable;

import app.mlkit.common.sdk.internal.UserSession;

/**
 * Identity of the app the library runs in.
 */
public final class AppInfo {
    private AppInfo() {
    }

    /**
     * The id the app's events are logged under: the hash of its signing certificate, as the
     * module loaders log it; null when the package has no single certificate.
     */
    @Nullable
    public static String getAppId(Context context) {
        return UserSession.getCertificateHash(context);
    }
}
