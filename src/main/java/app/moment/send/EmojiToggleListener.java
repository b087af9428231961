/*
 * Click handler for the emoji button that coordinates the keyboard with an input-intercept flag on
 * the activity. It scrolls the main view first. Unless input is already intercepted, it sets the
 * flag and schedules HideLayoutRunnable to clear it 200 ms later. When emojiPanelShown is true, it
 * also switches to adjust-nothing mode and posts ShowPanelRunnable after 70 ms.
 */
package app.moment.send;

import android.view.View;
import android.widget.ScrollView;

import com.melvalia.xmeet.square_send.MeetNewSkinSendMoomentActivity;

import app.res2.ViewIds;

public final class EmojiToggleListener implements View.OnClickListener {
    public final MeetNewSkinSendMoomentActivity activity;

    public EmojiToggleListener(MeetNewSkinSendMoomentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ((ScrollView) this.activity._$_findCachedViewById(ViewIds.sv_main)).fullScroll(33);

        if (!this.activity.getInterceptInput()) {
            MeetNewSkinSendMoomentActivity meetNewSkinSendMoomentActivity = this.activity;
            if (meetNewSkinSendMoomentActivity.emojiPanelShown) {
                meetNewSkinSendMoomentActivity.getSoftKeyboardUtils().setAdjustNothingMode(this.activity);
                this.activity.setIntercept2(true);

                final ShowPanelRunnable showPanel = new ShowPanelRunnable(this.activity);
                this.activity.handler.postDelayed(showPanel, 70L);
            }

            this.activity.setIntercept2(true);

            final HideLayoutRunnable hideLayout = new HideLayoutRunnable(this.activity);
            this.activity.handler.postDelayed(hideLayout, 200L);
        }
    }
}
