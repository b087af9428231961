/*
 * One-argument callback for a topic: it first reports the topic detail tracking event with extra
 * "1" and then passes the topic to the adapter's onTopicSelected, if set.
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

public final class TopicExposureTracker extends Lambda implements Function1 {
    public final MomentAdapter this$0;

    public TopicExposureTracker(MomentAdapter momentAdapter) {
        super(1);
        this.this$0 = momentAdapter;
    }

    @Override
    public Object invoke(Object value) {
        LikeToppic it = (LikeToppic) value;
        // Because tracking runs before the callback, the report is already sent when the callback
        // is null or throws; TopicClickTracker sends extra "4" after its callback.
        BaseTrackData report = new BaseTrackData();
        report.event = "f000_topic_detail_show";
        report.source = CommonHelpers.valueOfPlus(UserProfile.companion, 1);
        report.extra = String.valueOf(1);
        RequestHelper.track(report);
        Function1 onTopicSelected = this.this$0.onTopicSelected;
        if (onTopicSelected != null) {
            onTopicSelected.invoke(it);
        }
        return Unit.INSTANCE;
    }
}
