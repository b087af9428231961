/*
 * Writes push-related info logs through AppLog, defaulting the tag to "push".
 */
package app.push;

import app.core.main.util.base.AppLog;

import kotlin.jvm.internal.Intrinsics;

public final class PushLogger {
    public static final PushLogger instance = new PushLogger();

    public PushLogger() {
    }

    /**
     * Bit 2 of defaultsMask replaces tag with "push", so the two-argument log, which passes a null
     * tag with mask 2, always logs under that tag. The null checks then throw on a null receiver
     * or message.
     */
    public static void log$default(PushLogger pushLogger, Object receiver, String msg, String tag, int defaultsMask) {
        if ((defaultsMask & 2) != 0) {
            tag = "push";
        }
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        Intrinsics.checkNotNullParameter(msg, "msg");
        Intrinsics.checkNotNullParameter(tag, "tag");
        pushLogger.log(receiver, msg, tag);
    }

    public void log(Object receiver, String msg) {
        log$default(this, receiver, msg, null, 2);
    }

    public void log(Object receiver, String msg, String tag) {
        AppLog.logInfo(tag, msg);
    }
}
