/*
 * Keeps a single MediaPlayer in a public static field that any code can read or replace.
 */
package app.ringtone;

import android.media.MediaPlayer;

public final class MediaPlayerHolder {
    public static MediaPlayer player;
}
