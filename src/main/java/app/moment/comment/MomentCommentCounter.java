package app.moment.comment;

import app.obf.core.util.GiftMarker;
import app.util.Logger2;

import i.b_2;
import i.c_2;

public final class MomentCommentCounter {
    /**
     * Holder for static members only; INSTANCE is null and not needed.
     */
    public static final MomentCommentCounter INSTANCE = null;
    public static int commentCount;
    public static final b_2 serviceLazy = c_2.O(MomentServiceFactory.INSTANCE);

    /**
     * Call after commentCount changes. Logs, then posts a GiftMarker.
     */
    public static final void notifyCountChanged() {
        Logger2.LogPrinter.logInfo("moment_send", "有新的评论数更新");
        n.o.o.ooO.O().Oo(new GiftMarker());
    }
}
