/*
 * Kotlin one-argument function singleton that stores a received comment count into
 * MomentCommentCounter, treating null as zero, then calls its change notification, which logs and
 * posts an event.
 */
package app.moment.comment;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CommentCountUpdater extends Lambda<Unit> implements Function1<Integer, Unit> {
    public static final CommentCountUpdater INSTANCE = new CommentCountUpdater();

    public CommentCountUpdater() {
        super(1);
    }

    public final Unit invoke(Integer count) {
        MomentCommentCounter.commentCount = count != null ? count.intValue() : 0;
        MomentCommentCounter.notifyCountChanged();
        return Unit.INSTANCE;
    }
}
