package app.square.moment.adapter;

import android.view.View;

import com.melvalia.xmeet.bean.LikeToppic;

import d.Ooo.OO.track.BaseTrackData;

import app.friend.UserProfile;
import app.core.main.chat.ChatHelperKt;
import app.common.view.CommonHelpers;
import app.chat.widget.ClickEventListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Runs the topic callback and reports a tracking event, but only for a topic that was found.
 */
public final class TopicClickListener implements ClickEventListener {
    public final LikeToppic toppic;
    public final TopicTagAdapter adapter;

    public TopicClickListener(LikeToppic likeToppic, TopicTagAdapter topicTagAdapter) {
        this.toppic = likeToppic;
        this.adapter = topicTagAdapter;
    }

    @Override
    public final void onClick(View view) {
        // The work is in onClickEvent; onClick only hands the view to ChatHelperKt.dispatchClick.
        ChatHelperKt.dispatchClick(this, view);
    }

    @Override
    public final void onClickEvent(View view) {
        LikeToppic _topic = toppic;
        if (_topic != null) {
            Function1<? super LikeToppic, Unit> function1 = adapter.onItemClick;
            if (function1 != null) {
                function1.invoke(_topic);
            }
            // The event is reported even when onItemClick is not set.
            BaseTrackData baseTrackData = new BaseTrackData();
            baseTrackData.operateCode = "f000_topic_detail_show";
            baseTrackData.statisticsObj = (CommonHelpers.valueOfPlus(UserProfile.Companion, 1));
            baseTrackData.entrance = (String.valueOf(3));
            ChatHelperKt.reportEvent(baseTrackData);
        }
    }
}
