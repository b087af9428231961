/*
 * Debounced click handler that asks the MomentSender singleton to resend and then reports a
 * tracking event. Like the other debounced listeners, it needs 1000 ms since the adapter's last
 * accepted click.
 */
package app.square.moment.adapter;

import android.view.View;

import app.chat.callback.RequestHelper;
import app.common.view.CommonHelpers;
import app.friend.UserProfile;
import app.moment.draft.MomentSender;
import d.Ooo.OO.track.BaseTrackData;

public final class RepostClickListener implements View.OnClickListener {
    public final MomentAdapter this$0;

    public RepostClickListener(MomentAdapter momentAdapter) {
        this.this$0 = momentAdapter;
    }

    @Override
    public final void onClick(View it) {
        MomentAdapter momentAdapter = this.this$0;
        if (Math.abs(System.currentTimeMillis() - momentAdapter.lastClickTime) >= ((long) 1000)) {
            momentAdapter.lastClickTime = System.currentTimeMillis();
            MomentSender.Companion.getInstance().resend();
            // Tracking happens only on accepted clicks, right after resend has been requested.
            BaseTrackData report = new BaseTrackData();
            report.event = "c000_pubpost_repost_cc";
            report.source = CommonHelpers.valueOfPlus(UserProfile.companion, 1);
            RequestHelper.track(report);
        }
    }
}
