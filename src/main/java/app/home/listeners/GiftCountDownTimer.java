/*
 * Drives the new user gift countdown on the recommend screen, passing the remaining time to
 * RecommendFragment.updateGiftCountdown once per second.
 */
package app.home.listeners;

import android.os.CountDownTimer;

import app.pay.BuyController;

public final class GiftCountDownTimer extends CountDownTimer {
    public final RecommendFragment fragment;

    public GiftCountDownTimer(RecommendFragment fragment, long millisInFuture) {
        // The second argument sets a tick every 1000 ms.
        super(millisInFuture, 1000L);
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
        // Writing 0 shows "00:00:00" before the new user banner is refreshed.
        RecommendFragment.updateGiftCountdown(this.fragment, 0L);
        BuyController.INSTANCE.refreshNewUserBanner();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        RecommendFragment.updateGiftCountdown(this.fragment, millisUntilFinished);
    }
}
