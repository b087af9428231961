/*
 * Click handler on the intro screen that opens the guide screen for a result with request code
 * 101. Taps within one second of the last accepted one are ignored.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import com.melvalia.xmeet.realauth.LikeNewSkinRealAuthhIntroActivity;
import com.melvalia.xmeet.realauth.MeetNewRealAuthGuuideActivity;

public final class IntroGuideClickListener implements View.OnClickListener {
    public final LikeNewSkinRealAuthhIntroActivity activity;

    public IntroGuideClickListener(LikeNewSkinRealAuthhIntroActivity likeNewSkinRealAuthhIntroActivity) {
        this.activity = likeNewSkinRealAuthhIntroActivity;
    }

    @Override
    public final void onClick(View view) {
        LikeNewSkinRealAuthhIntroActivity activity = this.activity;
        if (Math.abs(System.currentTimeMillis() - activity.getStartTime()) >= 1000L) {
            // Stamped before launching, so a fast second tap sees a gap under 1000 ms and cannot
            // open a second guide screen.
            activity.setStartTime(System.currentTimeMillis());
            activity.startActivityForResult(new Intent(activity, MeetNewRealAuthGuuideActivity.class), 101);
        }
    }
}
