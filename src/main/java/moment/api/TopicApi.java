/*
 * Topic model extending MomentNetworkApi; its own methods return void and take results as
 * arguments rather than returning Observables.
 */
package moment.api;

import com.melvalia.xmeet.bean.LikeToppic;
import com.melvalia.xmeet.bean.MeetMomeent;

import java.util.ArrayList;

public interface TopicApi extends MomentNetworkApi {
    void onTopicFollowed(LikeToppic topic);

    void onTopicLiked(LikeToppic topic, int position, boolean like, int type, int count);

    void showTopicMoments(LikeToppic topic, ArrayList<MeetMomeent> moments);
}
