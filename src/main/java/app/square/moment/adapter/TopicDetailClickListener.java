/*
 * Click handler for a topic item that passes the topic to TopicListAdapter's listener. It then
 * sends an f000_topic_detail_show tracking event on every click, with no throttle.
 */
package app.square.moment.adapter;

import android.view.View;

import com.melvalia.xmeet.bean.LikeToppic;

import app.chat.callback.RequestHelper;
import app.common.view.CommonHelpers;
import app.friend.UserProfile;
import d.Ooo.OO.track.BaseTrackData;

public final class TopicDetailClickListener implements View.OnClickListener {
    public final TopicListAdapter adapter;
    public final LikeToppic topic;

    @Override
    public final void onClick(View view) {
        TopicListAdapter adapter = this.adapter;
        LikeToppic likeToppic = this.topic;
        TopicListAdapter.OnTopicClickListener onTopicClickListener = adapter.listener;
        if (onTopicClickListener != null) {
            onTopicClickListener.onTopicClick(likeToppic);
        }
        BaseTrackData baseTrackData = new BaseTrackData();
        baseTrackData.operateCode = "f000_topic_detail_show";
        baseTrackData.statisticsObj = CommonHelpers.valueOfPlus(UserProfile.Companion, 1);
        // entrance is sent as the string "2", and the event goes out even when no topic listener
        // is set.
        baseTrackData.entrance = String.valueOf(2);
        RequestHelper.sendTrack(baseTrackData);
    }

    public TopicDetailClickListener(TopicListAdapter adapter, LikeToppic likeToppic) {
        this.adapter = adapter;
        this.topic = likeToppic;
    }
}
