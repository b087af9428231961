package moment.api;

import com.melvalia.xmeet.bean.LikeTopic;
import com.melvalia.xmeet.bean.MeetMoment;

import java.util.ArrayList;

/**
 * Presenter bound to MomentListView through BaseMomentView.
 */
public interface TopicView extends BaseMomentView<MomentListView> {
    void showTopic(LikeTopic topic);

    void showTopicList(boolean refresh, ArrayList<MeetMoment> moments, int page, boolean hasMore, int type, LikeTopic topic, int position, boolean first);

    void showTopicState(LikeTopic topic, boolean followed);
}
