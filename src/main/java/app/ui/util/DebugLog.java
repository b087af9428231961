package app.ui.util;

import android.content.Context;

import app.util.LogUtil;
import app.util.Logger2;

import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Debug trail: each line goes to logcat and is appended, with its time, to the app's log file
 * (Logger2.lazyLogFile).
 */
public final class DebugLog {
    private DebugLog() {
    }

    public static void write(Context context, String msg) {
        String tag = context.getClass().getSimpleName();
        LogUtil.d(tag, msg);
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
        try (FileWriter writer = new FileWriter(Logger2.lazyLogFile.getValue(), true)) {
            writer.write(time + " " + tag + ": " + msg + "\n");
        } catch (IOException e) {
            LogUtil.e(tag, "log file: " + e);
        }
    }
}
