package app.chat.callback;

import android.view.View;
import android.view.animation.Animation;

import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity;

import app.res2.ViewIds;

/**
 * Shows the gift panel's content when its slide-in ends and releases the input intercept set while
 * it opened.
 */
public final class GiftContentAnimListener implements Animation.AnimationListener {
    public final MeetNewSkinChaatActivity activity;

    public GiftContentAnimListener(MeetNewSkinChaatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity._$_findCachedViewById(ViewIds.layout_gift_content).setVisibility(View.VISIBLE);
        activity.setInputIntercept(false);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
