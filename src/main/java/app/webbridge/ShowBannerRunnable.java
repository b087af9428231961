/*
 * Runnable that opens BuyController's purchase dialog over the web view activity, so the dialog
 * can be posted to run later rather than opened straight from the calling code.
 */
package app.webbridge;

import app.pay.BuyController;

import com.melvalia.xmeet.web.MeetWebViewAActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ShowBannerRunnable implements Runnable {
    public final MeetWebViewAActivity activity;

    public ShowBannerRunnable(final MeetWebViewAActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        final MeetWebViewAActivity activity = this.activity;
        final MeetWebViewAActivity.Companion companion = MeetWebViewAActivity.Companion;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        BuyController.INSTANCE.showBuyDialog(activity, 0.0f, 18);
    }
}
