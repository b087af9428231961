/*
 * Behaves like the intent click listener but reports statistics object 3, the value the chat
 * listener also sends. It starts the held intent from the current activity, if one exists, then
 * tracks the click.
 */
package app.push;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.chat.callback.RequestHelper;
import d.Ooo.OO.track.BaseTrackData;

public final class PushIntentLaunchClickListener implements View.OnClickListener {
    public final Intent $intent;

    public PushIntentLaunchClickListener(Intent intent) {
        this.$intent = intent;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Intent intent = this.$intent;
        Activity currentActivity = PushNotifier.INSTANCE.currentActivity();
        if (currentActivity != null) {
            currentActivity.startActivity(intent);
        }
        BaseTrackData trackData = new BaseTrackData();
        trackData.operateCode = "c000_ntfc_in_click";
        trackData.statisticsObj = "3";
        RequestHelper.trackEvent(trackData);
    }
}
