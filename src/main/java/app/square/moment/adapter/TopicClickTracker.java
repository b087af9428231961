/*
 * One-argument callback for a topic: it forwards the topic to the adapter's onTopicSelected, when
 * set, and then reports the topic detail tracking event with extra "4".
 */
package app.square.moment.adapter;

import com.melvalia.xmeet.bean.LikeToppic;

import app.chat.callback.RequestHelper;
import app.common.view.CommonHelpers;
import app.friend.UserProfile;
import d.Ooo.OO.track.BaseTrackData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TopicClickTracker extends Lambda implements Function1 {
    public final MomentAdapter this$0;

    public TopicClickTracker(MomentAdapter momentAdapter) {
        super(1);
        this.this$0 = momentAdapter;
    }

    @Override
    public Object invoke(Object value) {
        LikeToppic it = (LikeToppic) value;
        Function1 onTopicSelected = this.this$0.onTopicSelected;
        if (onTopicSelected != null) {
            onTopicSelected.invoke(it);
        }
        // The report is sent even when onTopicSelected is null; TopicExposureTracker sends the
        // same event with extra "1" and in the opposite order.
        BaseTrackData report = new BaseTrackData();
        report.event = "f000_topic_detail_show";
        report.source = CommonHelpers.valueOfPlus(UserProfile.companion, 1);
        report.extra = String.valueOf(4);
        RequestHelper.track(report);
        return Unit.INSTANCE;
    }
}
