/*
 * Plays and stops the device's default ringtone through one shared instance, created lazily on
 * first getInstance call.
 */
package app.ringtone;

import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import com.melvalia.xmeet.mvpframework.base.BaseApplication;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class RingtonePlayer {
    public static final RingtonePlayer INSTANCE = null;

    /**
     * LazyKt.lazy with no mode is synchronized, so concurrent first calls still produce one
     * RingtonePlayer built by RingtonePlayerFactory.
     */
    public static final Lazy<RingtonePlayer> instanceLazy = LazyKt.lazy(RingtonePlayerFactory.INSTANCE);
    public Ringtone ringtone;

    public RingtonePlayer() {
        // Type 1 is RingtoneManager.TYPE_RINGTONE. If no default is set, the uri is null and
        // ringtone stays null, so play and stop then do nothing.
        Uri actualDefaultRingtoneUri = RingtoneManager.getActualDefaultRingtoneUri(BaseApplication.Companion.getAppContext(), 1);
        if (actualDefaultRingtoneUri != null) {
            this.ringtone = RingtoneManager.getRingtone(BaseApplication.Companion.getAppContext(), actualDefaultRingtoneUri);
        }
    }

    public static final RingtonePlayer getInstance() {
        return instanceLazy.getValue();
    }

    public final void play() {
        try {
            // Ringtone.setLooping exists only from API 28 on, so on older devices the ringtone
            // plays once instead of looping.
            if (Build.VERSION.SDK_INT >= 28) {
                Ringtone ringtone = this.ringtone;
                if (ringtone != null) {
                    ringtone.setLooping(true);
                }
            }
            Ringtone ringtone2 = this.ringtone;
            if (ringtone2 != null) {
                // An exception thrown while playing is swallowed, so a ringtone failure does not
                // reach the caller; stop does the same.
                ringtone2.play();
            }
        } catch (Exception unused) {
        }
    }

    public final void stop() {
        try {
            Ringtone ringtone = this.ringtone;
            if (ringtone != null) {
                ringtone.stop();
            }
        } catch (Exception unused) {
        }
    }
}
