/*
 * Topic-screen view contract bound to MomentListView, showing a topic, its paged moment list and
 * its follow state.
 */
package moment.api;

import com.melvalia.xmeet.bean.LikeToppic;
import com.melvalia.xmeet.bean.MeetMomeent;

import java.util.ArrayList;

public interface TopicView extends BaseMomentView<MomentListView> {
    void showTopic(LikeToppic topic);

    void showTopicList(boolean refresh, ArrayList<MeetMomeent> moments, int page, boolean hasMore, int type, LikeToppic topic, int position, boolean first);

    void showTopicState(LikeToppic topic, boolean followed);
}
