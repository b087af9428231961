/*
 * Click handler that sends a tap on the intro screen's back button to the activity's back-press
 * handling, so it behaves like the system back key.
 */
package app.ui.listener;

import android.view.View;

import com.melvalia.xmeet.realauth.LikeNewSkinRealAuthhIntroActivity;

public final class IntroBackClickListener implements View.OnClickListener {
    public final LikeNewSkinRealAuthhIntroActivity activity;

    public IntroBackClickListener(LikeNewSkinRealAuthhIntroActivity likeNewSkinRealAuthhIntroActivity) {
        this.activity = likeNewSkinRealAuthhIntroActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
