/*
 * Holds the latest comment count in a static field and a lazily created API service;
 * notifyCountChanged logs a line and posts a GiftMarker on the default EventBus.
 */
package app.moment.comment;

import app.obf.core.util.GiftMarker;
import app.util.Logger2;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class MomentCommentCounter {
    public static final MomentCommentCounter INSTANCE = null;
    public static int commentCount;
    public static final Lazy serviceLazy = LazyKt.lazy(MomentServiceFactory.INSTANCE);

    public static final void notifyCountChanged() {
        Logger2.LogPrinter.logInfo("moment_send", "有新的评论数更新");
        org.greenrobot.eventbus.EventBus.getDefault().post(new GiftMarker());
    }
}
