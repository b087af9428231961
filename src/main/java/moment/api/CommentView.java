package moment.api;

import com.melvalia.xmeet.bean.MeetComment;
import com.melvalia.xmeet.bean.MeetMoment;

import java.util.List;

public interface CommentView extends MomentItemView {
    /**
     * lastId is a Long and may be null.
     */
    void showComments(List<MeetComment> comments, Long lastId);

    void showCommentCount(int count);

    void showEmpty();

    void showMomentDetail(MeetMoment moment);

    void showReplyResult(Long commentId, String content, boolean success, long momentId, int position, String name);
}
