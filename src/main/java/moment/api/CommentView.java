/*
 * Comment-screen view callbacks that add the comment list, count, empty state, moment detail and
 * reply result to the MomentItemView ones.
 */
package moment.api;

import com.melvalia.xmeet.bean.MeetCommment;
import com.melvalia.xmeet.bean.MeetMomeent;

import java.util.List;

public interface CommentView extends MomentItemView {
    void showComments(List<MeetCommment> comments, Long lastId);

    void showCommentCount(int count);

    void showEmpty();

    void showMomentDetail(MeetMomeent moment);

    void showReplyResult(Long commentId, String content, boolean success, long momentId, int position, String name);
}
