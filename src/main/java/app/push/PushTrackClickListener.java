/*
 * Shared click handler that starts nothing and only tracks a banner click. It uses statistics
 * object 4 under the same event code as the other banner listeners.
 */
package app.push;

import android.view.View;

import app.chat.callback.RequestHelper;
import d.Ooo.OO.track.BaseTrackData;

public final class PushTrackClickListener implements View.OnClickListener {
    public static final PushTrackClickListener instance = new PushTrackClickListener();

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BaseTrackData trackData = new BaseTrackData();
        trackData.operateCode = "c000_ntfc_in_click";
        trackData.statisticsObj = "4";
        RequestHelper.trackEvent(trackData);
    }
}
