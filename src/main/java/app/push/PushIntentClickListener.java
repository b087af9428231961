/*
 * Click handler for an in-app banner that starts a fixed intent from the current activity, if one
 * exists. It then tracks the click with statistics object 1.
 */
package app.push;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.chat.callback.RequestHelper;
import d.Ooo.OO.track.BaseTrackData;

public final class PushIntentClickListener implements View.OnClickListener {
    public final Intent $intent;

    public PushIntentClickListener(Intent intent) {
        this.$intent = intent;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Intent intent = this.$intent;
        Activity currentActivity = PushNotifier.INSTANCE.currentActivity();
        if (currentActivity != null) {
            currentActivity.startActivity(intent);
        }
        // The click is tracked even when no current activity exists and nothing was started.
        BaseTrackData trackData = new BaseTrackData();
        trackData.operateCode = "c000_ntfc_in_click";
        trackData.statisticsObj = "1";
        RequestHelper.trackEvent(trackData);
    }
}
