/*
 * View contract bound to CommentView that receives count, follow, like, publish, report and share
 * updates keyed by moment or user id.
 */
package moment.api;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface MomentLikeView extends BaseMomentView<CommentView> {
    void notifyCountUpdate(int count, long momentId);

    void notifyFollowUpdate(boolean follow, long userId);

    void notifyLikeUpdate(boolean like, int position, long momentId, String content, int type);

    void notifyPublishSuccess(long momentId, boolean reply, int position, long targetId, String content, boolean official, int type, String extra, int source);

    void notifyReport(boolean report, long momentId, Long commentId);

    /**
     * The result is reported back through the callback, which takes a Boolean.
     */
    void notifyShare(boolean share, long momentId, Function1<? super Boolean, Unit> callback);
}
