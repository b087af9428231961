/*
 * Handles a tap on an in-app push banner for a chat message: if the chat screen is in front it is
 * finished, then the message's intent is started from whatever activity PushNotifier reports as
 * current. The click is then tracked with statistics object 3.
 */
package app.push;

import android.app.Activity;
import android.view.View;

import app.chat.callback.RequestHelper;
import d.Ooo.OO.track.BaseTrackData;
import app.ui.base.BaseActivity;

import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity;

public final class ChatPushClickListener implements View.OnClickListener {
    public final MessageQueue2.Message2 $message;

    public ChatPushClickListener(MessageQueue2.Message2 message) {
        this.$message = message;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MessageQueue2.Message2 message = this.$message;
        PushNotifier pushNotifier = PushNotifier.INSTANCE;
        // Only a chat screen in front is finished; any other current activity stays open and
        // launches the intent.
        if (pushNotifier.currentActivity() instanceof MeetNewSkinChaatActivity) {
            BaseActivity currentActivity = pushNotifier.currentActivity();
            if (currentActivity != null) {
                currentActivity.finish();
            }
        }
        Activity activity = pushNotifier.currentActivity();
        if (activity != null) {
            activity.startActivity(message.intent);
        }
        // The click is tracked even when there is no current activity and nothing was started.
        BaseTrackData trackData = new BaseTrackData();
        trackData.operateCode = "c000_ntfc_in_click";
        trackData.statisticsObj = "3";
        RequestHelper.trackEvent(trackData);
    }
}
