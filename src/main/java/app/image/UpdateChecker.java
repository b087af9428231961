/*
 * Checks the server for a newer app version and shows an update dialog. requestVersionInfo records
 * first-launch preference state, sends device JSON that is DES-encrypted and Base64-encoded, and
 * hands the answer to UpdateCallback. showUpdateDialog uses the stored latestVersion; if none has
 * arrived yet, it counts the call and starts a request so that UpdateCallback calls it back. The
 * static fields checking, latestVersion and pendingCheckCount are the state shared by the two
 * methods and the callback.
 */
package app.image;

import android.app.Activity;

import app.ui.dialog3.CommonDialog;
import app.ui.dialog3.SingleButtonDialog;
import d.Ooo.OO.e0.service.ServiceHolder;
import d.Ooo.OO.e0.service.VersionApi;
import app.util.DeviceInfo;
import app.util.PrefDelegate;
import app.util.ViewExtKt;
import app.core.common.util.ext.crypto.Base64Encoder;
import com.funme.lite.R;
import com.melvalia.xmeet.libs.update.UpdateSdk;
import com.melvalia.xmeet.libs.update.bean.Device;
import com.melvalia.xmeet.libs.update.bean.Version;
import com.melvalia.xmeet.mvpframework.base.BaseApplication;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import retrofit2.Retrofit;

import static app.util.ViewExtKt.logInfo;

public final class UpdateChecker {
    private UpdateChecker() {
    }

    public static final UpdateChecker INSTANCE = new UpdateChecker();

    /**
     * Property handles passed to the PrefDelegate accessors. Index 0 is used with
     * ignoreVersionCodePref and index 1 with chatRoomGuidePref, so this order must match those
     * uses.
     */
    @SuppressWarnings("unchecked")
    public static final KProperty<Object>[] $$delegatedProperties = new KProperty[]{
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(UpdateChecker.class, "ignoreVersionCode", "getIgnoreVersionCode()I", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(UpdateChecker.class, "isFirstShowChatRoom", "isFirstShowChatRoom()Z", 0)),
    };

    /**
     * Defaults to 0, so until the user ignores a version, any positive version number passes the
     * check in showUpdateDialog.
     */
    public static final PrefDelegate<Integer> ignoreVersionCodePref = new PrefDelegate<>("FunMe_ME_IGNORE_VERSION_CODE", 0);

    public static Version latestVersion;

    /**
     * True from sending a request until UpdateCallback reports back; while it is set, a second
     * request cannot start.
     */
    public static boolean checking;

    public final void requestVersionInfo() {
        // A call made while a request is in flight does nothing here. showUpdateDialog has still
        // counted its own call, though, so the dialog appears once that request succeeds.
        if (checking) {
            return;
        }

        // A stored code of 0 is treated as a first launch: the installed version code is saved and
        // the chat room guide flag is turned off. Otherwise the old-user guide key is written as
        // true only if it is absent, so an existing value is never overwritten.
        int currentVersionCode = SubscribeGuidePrefs.getPrefs().getInt("FunMe_ME_CURRENT_VERSION_CODE", 0);
        if (currentVersionCode == 0) {
            SubscribeGuidePrefs.getPrefs().edit().putInt("FunMe_ME_CURRENT_VERSION_CODE",
                    DeviceInfo.Companion.getVersionCode(BaseApplication.Companion.getAppContext())).apply();
            chatRoomGuidePref.setValue($$delegatedProperties[1], Boolean.FALSE);
        } else {
            if (!SubscribeGuidePrefs.getPrefs().contains("FunMe_KEY_OLD_USER_CHATROOM_GUIDE_DIALOG")) {
                SubscribeGuidePrefs.getPrefs().edit().putBoolean("FunMe_KEY_OLD_USER_CHATROOM_GUIDE_DIALOG", true).apply();
            }
        }

        checking = true;
        UpdateCallback callback = new UpdateCallback();
        Device device = new Device();
        String deviceJson = new com.google.gson.Gson().toJson(device, Device.class);
        ViewExtKt.logWithTag(UpdateSdk.Companion, "update_sdk", deviceJson);

        // The device info is sent as DES-encrypted JSON, keyed with the first 8 bytes of the SDK key.
        byte[] encrypted;
        try {
            byte[] keyBytes = UpdateSdk.desSecret.getBytes(StandardCharsets.UTF_8);
            // DESKeySpec needs at least 8 bytes, and copyOf yields exactly 8. A longer key is cut,
            // and a shorter one is padded with zero bytes; for example, a 6-byte key gets 2
            // trailing zeros.
            byte[] desKeyBytes = Arrays.copyOf(keyBytes, 8);
            DESKeySpec spec = new DESKeySpec(desKeyBytes);
            SecretKey key = SecretKeyFactory.getInstance("DES").generateSecret(spec);
            // PKCS5 padding rounds the JSON up to a multiple of 8 bytes, so 20 bytes of JSON
            // become 24 bytes of ciphertext.
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            encrypted = cipher.doFinal(deviceJson.getBytes(StandardCharsets.UTF_8));
        } catch (GeneralSecurityException e) {
            // Rethrows the checked exception without wrapping it; the throw keyword only satisfies
            // the compiler.
            throw sneakyThrow(e);
        }
        String data = Base64Encoder.Companion.encode(encrypted);

        Retrofit retrofit = ServiceHolder.InstanceHolder.INSTANCE.getInstance().retrofit;
        VersionApi versionApi = retrofit.create(VersionApi.class);
        // The current time in milliseconds is sent with the key and data. The reply reaches
        // UpdateCallback through the update API's Retrofit callback wrapper.
        versionApi.fetchVersions(UpdateSdk.key, data, System.currentTimeMillis())
                .enqueue(new update.api.UpdateCallback(callback));
    }

    public final void showUpdateDialog() {
        Version latestVersion = UpdateChecker.latestVersion;
        if (latestVersion == null) {
            // 防止未调用 requestVersionInfo时调用。
            pendingCheckCount++;
            requestVersionInfo();
            return;
        }

        // While earlier calls are still waiting on the lookup, this call leaves showing the dialog
        // to UpdateCallback.
        if (pendingCheckCount > 0) {
            return;
        }

        Activity currentActivity = ForegroundTracker.Companion.getInstance(BaseApplication.Companion.getAppContext()).getCurrentActivity();
        if (currentActivity != null) {
            // Only a strictly newer server version is shown. With installed code 120, server
            // number 120 returns here and 121 continues.
            if (latestVersion.getVersion_number() <= DeviceInfo.Companion.getVersionCode(BaseApplication.Companion.getAppContext())) {
                return;
            }
            logInfo(INSTANCE, "需要升级" + latestVersion.getVersion_number());
            // suggest 1 takes the forced path: one button, not cancellable, and dismissOnConfirm
            // false keeps the dialog up after the download page opens.
            if (latestVersion.getSuggest() == 1) {
                logInfo(INSTANCE, "强制升级");
                SingleButtonDialog dialog = new SingleButtonDialog(currentActivity);
                dialog.setTitleRes(R.string.aw6);
                dialog.setMessage(latestVersion.getDetail() != null ? latestVersion.getDetail() : "");
                dialog.setCancelable(false);
                dialog.dismissOnConfirm = false;
                dialog.setOkTextRes(R.string.aw4);
                dialog.confirmCallback = new ForceUpdateOpenAction(latestVersion, currentActivity);
                dialog.show();

            } else {
                logInfo(INSTANCE, "忽略升级版本:" + ignoreVersionCodePref.getValue($$delegatedProperties[0]));
                // Skipped when the user already ignored this version. With 121 ignored, server
                // number 121 shows nothing and 122 shows the dialog.
                if (ignoreVersionCodePref.getValue($$delegatedProperties[0]) < latestVersion.getVersion_number()) {
                    logInfo(INSTANCE, "普通升级");
                    CommonDialog dialog = new CommonDialog(currentActivity);
                    dialog.setMessage(latestVersion.getDetail() != null ? latestVersion.getDetail() : "");
                    dialog.setTitleRes(R.string.aw6);
                    dialog.setCancelTextRes(R.string.aw3);
                    dialog.setOkTextRes(R.string.aw4);
                    dialog.setCancelable(false);
                    dialog.okCallback = new NormalUpdateOpenAction(latestVersion, currentActivity);
                    // Cancelling records this version as ignored, so it is not offered again.
                    dialog.cancelCallback = new IgnoreVersionAction(latestVersion);
                    dialog.show();
                }
            }
        }

    }

    // Counts dialog requests made before the version info arrived.
    public static int pendingCheckCount;

    /**
     * Defaults to true; requestVersionInfo sets it to false on a first launch.
     */
    public static final PrefDelegate<Boolean> chatRoomGuidePref = new PrefDelegate<>("FunMe_KEY_FIRST_CHATROOM_GUIDE", Boolean.TRUE);

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

}
