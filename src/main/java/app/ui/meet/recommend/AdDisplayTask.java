/*
 * Main-thread task that hands one ad to the presenter's view; MainAdPresenter posts it directly
 * for svga ads.
 */
package app.ui.meet.recommend;

import com.melvalia.xmeet.bean.FunAdsRessponse;

import app.meet.match.view.AdView;

import kotlin.jvm.internal.Intrinsics;

public final class AdDisplayTask implements Runnable {
    public final MainAdPresenter this$0;
    public final FunAdsRessponse $ad;

    public AdDisplayTask(MainAdPresenter mainAdPresenter, FunAdsRessponse funAdsRessponse) {
        this.this$0 = mainAdPresenter;
        this.$ad = funAdsRessponse;
    }

    @Override
    public final void run() {
        MainAdPresenter this$0 = this.this$0;
        FunAdsRessponse ad = this.$ad;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // The view is read when the task runs, not when it is posted, so if the presenter has no
        // view by then the ad is skipped.
        AdView adView = (AdView) this$0.view;
        if (adView != null) {
            adView.showAd(ad);
        }
    }
}
