package invite.ui;

import android.view.View;

import com.melvalia.xmeet.invite.MeetNewSkinInviiteActivity;

import app.common.view.CommonHelpers;
import app.chat.callback.ChatHelperKt;
import app.friend.UserProfile;
import d.Ooo.OO.track.BaseTrackData;

/**
 * Switches the rank area to tab 1. It reports the same event name as RewardTabClickListener, so the
 * event alone does not tell which tab was picked.
 */
public final class RankTabClickListener implements View.OnClickListener {
    public final MeetNewSkinInviiteActivity activity;

    public RankTabClickListener(MeetNewSkinInviiteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MeetNewSkinInviiteActivity activity = this.activity;
        activity.updateTabState(1);
        BaseTrackData trackData = new BaseTrackData();
        trackData.operateCode = "c000_invite_rank_cc";
        trackData.statisticsObj = CommonHelpers.trackUserInfo(UserProfile.Companion, 1);
        ChatHelperKt.reportEvent(trackData);
    }
}
