/*
 * Handles a tap on an in-app push banner much like the chat listener, but the click is tracked
 * before the intent is launched. The statistics object depends on the message text: 2 for a gift
 * notice, 1 otherwise.
 */
package app.push;

import android.app.Activity;
import android.view.View;

import app.chat.callback.RequestHelper;
import d.Ooo.OO.track.BaseTrackData;
import app.ui.base.BaseActivity;

import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity;

import kotlin.text.StringsKt;

public final class GiftPushClickListener implements View.OnClickListener {
    public final MessageQueue2.Message2 $message;

    public GiftPushClickListener(MessageQueue2.Message2 message) {
        this.$message = message;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MessageQueue2.Message2 message = this.$message;
        PushNotifier pushNotifier = PushNotifier.INSTANCE;
        if (pushNotifier.currentActivity() instanceof MeetNewSkinChaatActivity) {
            BaseActivity currentActivity = pushNotifier.currentActivity();
            if (currentActivity != null) {
                currentActivity.finish();
            }
        }
        // The event code matches the other banner listeners; only statisticsObj tells the clicks
        // apart.
        BaseTrackData trackData = new BaseTrackData();
        trackData.operateCode = "c000_ntfc_in_click";
        // "2" or "1" is chosen from how StringsKt.contains matches message.text against the gift phrase.
        trackData.statisticsObj = StringsKt.contains(message.text, "send you a gift", false) ? "2" : "1";
        RequestHelper.trackEvent(trackData);
        // When no activity is current the intent is not started, but the click has already been
        // tracked.
        Activity activity = pushNotifier.currentActivity();
        if (activity != null) {
            activity.startActivity(message.intent);
        }
    }
}
