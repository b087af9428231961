package moment.api;

import com.melvalia.xmeet.bean.LikeTopic;
import com.melvalia.xmeet.bean.MeetMoment;

import java.util.ArrayList;

/**
 * Extends MomentNetworkApi, so topic models also carry the moment like, delete and translate
 * requests.
 */
public interface TopicApi extends MomentNetworkApi {
    void onTopicFollowed(LikeTopic topic);

    void onTopicLiked(LikeTopic topic, int position, boolean like, int type, int count);

    void showTopicMoments(LikeTopic topic, ArrayList<MeetMoment> moments);
}
