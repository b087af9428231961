/*
 * Click handler for a moment's more control, guarded by the adapter-wide one-second throttle. It
 * passes holder, moment and position to MomentAdapter's onMomentMoreClick, then sends a
 * t000_post_comjump tracking event.
 */
package app.square.moment.adapter;

import android.view.View;

import com.melvalia.xmeet.bean.MeetMomeent;

import app.chat.callback.RequestHelper;
import app.common.view.CommonHelpers;
import app.friend.UserProfile;
import app.moment.model.CommonViewHolder;
import d.Ooo.OO.track.BaseTrackData;

import kotlin.jvm.functions.Function3;

public final class MomentJumpClickListener implements View.OnClickListener {
    public final MeetMomeent bean;
    public final CommonViewHolder holder;
    public final int position;
    public final MomentAdapter adapter;

    @Override
    public final void onClick(View view) {
        MomentAdapter adapter = this.adapter;
        CommonViewHolder commonViewHolder = this.holder;
        MeetMomeent meetMomeent = this.bean;
        int i = this.position;
        // Ignore clicks that come within one second of the previous one.
        if (Math.abs(System.currentTimeMillis() - adapter.lastClickTime) >= 1000L) {
            // The timestamp is written before the callback, so the click counts toward the
            // throttle even if the callback throws, though the tracking event is then not sent.
            adapter.lastClickTime = System.currentTimeMillis();
            Function3 onMomentMoreClick = adapter.onMomentMoreClick;
            if (onMomentMoreClick != null) {
                onMomentMoreClick.invoke(commonViewHolder, meetMomeent, i);
            }
            // Tracking is sent whenever the throttle admits the click, even with no
            // onMomentMoreClick registered.
            BaseTrackData baseTrackData = new BaseTrackData();
            baseTrackData.operateCode = "t000_post_comjump";
            baseTrackData.statisticsObj = CommonHelpers.valueOfPlus(UserProfile.Companion, 1);
            RequestHelper.sendTrack(baseTrackData);
        }
    }

    public MomentJumpClickListener(MomentAdapter adapter, CommonViewHolder commonViewHolder, MeetMomeent meetMomeent, int i) {
        this.adapter = adapter;
        this.holder = commonViewHolder;
        this.bean = meetMomeent;
        this.position = i;
    }
}
