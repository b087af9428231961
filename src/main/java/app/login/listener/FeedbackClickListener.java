/*
 * Click handler that opens the feedback screen from the login screen and reports a tracking event
 * for the tap.
 */
package app.login.listener;

import android.content.Intent;
import android.view.View;

import com.melvalia.xmeet.login.ui.LikeNewSkinLoginMMainActivity;
import com.melvalia.xmeet.setting.feedback.LikeNewFeedbacckActivity;

import app.chat.callback.RequestHelper;
import d.Ooo.OO.track.BaseTrackData;

public final class FeedbackClickListener implements View.OnClickListener {
    public final LikeNewSkinLoginMMainActivity activity;

    public FeedbackClickListener(LikeNewSkinLoginMMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        LikeNewSkinLoginMMainActivity self = this.activity;
        LikeNewSkinLoginMMainActivity context = self;

        Intent intent = new Intent(context, LikeNewFeedbacckActivity.class);
        intent.putExtra("KEY_FROM", 2);
        context.startActivity(intent);

        // The event is sent after the screen is started, with only operateCode set; its other
        // fields keep their defaults.
        BaseTrackData trackData = new BaseTrackData();
        trackData.operateCode = "c000_app_logon_contact_cc";
        RequestHelper.reportTrack(trackData);
    }
}
