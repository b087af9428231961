package app.push;

import i.u.oo.Intrinsics;

public final class PushLogger {
    public static final PushLogger instance = new PushLogger();

    public PushLogger() {
    }

    /**
     * Bit 2 of defaultsMask replaces tag with the default "push".
     */
    public static void log$default(PushLogger pushLogger, Object receiver, String msg, String tag, int defaultsMask) {
        if ((defaultsMask & 2) != 0) {
            tag = "push";
        }
        Intrinsics.ooO(receiver, "<this>");
        Intrinsics.ooO(msg, "msg");
        Intrinsics.ooO(tag, "tag");
    }
}
