package app.chat.callback;

import com.google.android.gms.tasks.OnFailureListener;

import app.util.Logger2;

/**
 * Language detection of a sent message failed: the message counts toward nothing, and only a log
 * line is written.
 */
public final class LanguageDetectFailureListener implements OnFailureListener {
    public static final LanguageDetectFailureListener INSTANCE = new LanguageDetectFailureListener();

    @Override
    public final void onFailure(Exception e) {
        Logger2.LogPrinter.logInfo("about_chat", "language detection failed: " + e.getMessage());
    }
}
