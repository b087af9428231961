package app.mlkit.common.sdk.internal;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.Nullable;

import com.google.android.gms.common.util.AndroidUtilsLight;
import com.google.android.gms.common.util.Hex;

/**
 * Facts about the app the library runs in.
 */
public final class UserSession {
    private UserSession() {
    }

    /**
     * The SHA-1 hash of the app's signing certificate in upper-case hex, or null when the package
     * manager has no single certificate for it.
     */
    @Nullable
    public static String getCertificateHash(Context context) {
        try {
            byte[] hash = AndroidUtilsLight.getPackageCertificateHashBytes(context, context.getPackageName());
            return hash == null ? null : Hex.bytesToStringUppercase(hash, false);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
