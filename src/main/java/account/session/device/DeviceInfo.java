/*
 * Builds a JSON description of the device and the running app: a persistent device id, language,
 * country, network type, channel, model, app version code and name, and OS release. The device id
 * is chosen once and kept in the "services_app_machine" preferences, so later calls report the
 * same id. Country, network type and channel come from DeviceInfoSource. A JSON error makes the
 * whole result null rather than a partial object.
 */
package account.session.device;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import app.util.ViewExtKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeviceInfo {

    public static final DeviceInfo INSTANCE = new DeviceInfo();

    public final JSONObject getDeviceInfo(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        DeviceInfoSource deviceInfo = DeviceInfoSource.INSTANCE;
        SharedPreferences prefs = context.getSharedPreferences("services_app_machine", 0);
        // A stored id is used first, so the id stays stable even if ANDROID_ID later changes or a
        // random UUID was chosen.
        String deviceId = prefs.getString("device_id", null);
        if (deviceId == null) {
            deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            // A missing or empty ANDROID_ID falls back to a random UUID, which only the write
            // below makes persistent.
            if (deviceId == null || Intrinsics.areEqual(deviceId, "")) {
                deviceId = UUID.randomUUID().toString();
            }
            prefs.edit().putString("device_id", deviceId).apply();
        }
        JSONObject result = null;
        Intrinsics.checkNotNullParameter(context, "context");

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("did", deviceId);
            jsonObject.put("dtype", 1);
            String language = context.getResources().getConfiguration().locale.getLanguage();
            Intrinsics.checkNotNullExpressionValue(language, "context!!.resources.configuration.locale.language");
            language = language.toLowerCase();
            Intrinsics.checkNotNullExpressionValue(language, "this as java.lang.String).toLowerCase()");
            jsonObject.put("lang", language);
            jsonObject.put("country", deviceInfo.getCountryCode(context));
            jsonObject.put("net_type", deviceInfo.getNetworkType2(context));
            jsonObject.put("channel", deviceInfo.getAccountChannel(context));
            String model = Build.MODEL;
            Intrinsics.checkNotNullExpressionValue(model, "MODEL");
            jsonObject.put("phone_model", model);
            // -1 is sent when there is no package manager or the package lookup fails.
            int versionCode = -1;
            Intrinsics.checkNotNull(context);
            PackageManager pm = context.getPackageManager();
            if (pm != null) {
                try {
                    PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0x4000);
                    if (pi != null) {
                        versionCode = pi.versionCode;
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    String message = e.getMessage();
                    Intrinsics.checkNotNull(message);
                    ViewExtKt.logDebugTagged(deviceInfo, "AccountSdk", message);
                }
            }
            jsonObject.put("app_version_number", versionCode);
            // The same lookup is repeated for the version name; an empty string is sent when it
            // fails.
            String  versionName = "";
            Intrinsics.checkNotNull(context);
            PackageManager pm1 = context.getPackageManager();
            if (pm1 != null) {
                try {
                    PackageInfo pi =  pm1.getPackageInfo(context.getPackageName(), 0x4000);
                    if (pi != null) {
                        versionName = pi.versionName;
                        Intrinsics.checkNotNullExpressionValue(versionName, "appInfo.versionName");
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    String message = e.getMessage();
                    Intrinsics.checkNotNull(message);
                    ViewExtKt.logDebugTagged(deviceInfo, "AccountSdk", message);
                }
            }
            jsonObject.put("app_version_name", versionName);
            String releaseVersion = Build.VERSION.RELEASE;
            Intrinsics.checkNotNullExpressionValue(releaseVersion, "RELEASE");
            jsonObject.put("system_version_name", releaseVersion);
            result = jsonObject;
        } catch (JSONException e) {
            // Only JSONException is caught here; on it the method logs and returns null, so
            // callers must handle a null result.
            ViewExtKt.logDebugTagged(this, "QBDeviceBase64", e.toString());
        }
        return result;
    }
}
