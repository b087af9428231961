/*
 * Topic moment-list view states: empty, error, loading and the loaded list.
 */
package moment.api;

import com.melvalia.xmeet.bean.MeetMomeent;

import java.util.ArrayList;

public interface MomentListView extends MomentItemView {
    void showEmptyTopic();

    void showError();

    void showLoadingTopic();

    void showTopicMomentList(boolean refresh, ArrayList<MeetMomeent> moments);
}
