/*
 * Main-thread task that hands one ad to the presenter's view; AdImageLoadListener posts it once
 * Glide has finished preloading the ad image.
 */
package app.ui.meet.recommend;

import com.melvalia.xmeet.bean.FunAdsRessponse;

import app.meet.match.view.AdView;

import kotlin.jvm.internal.Intrinsics;

public final class AdDisplayTaskB implements Runnable {
    public final MainAdPresenter this$0;
    public final FunAdsRessponse $ad;

    public AdDisplayTaskB(MainAdPresenter mainAdPresenter, FunAdsRessponse funAdsRessponse) {
        this.this$0 = mainAdPresenter;
        this.$ad = funAdsRessponse;
    }

    @Override
    public final void run() {
        MainAdPresenter this$0 = this.this$0;
        FunAdsRessponse ad = this.$ad;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // If the presenter has no view at the moment this runs, the ad is skipped without error.
        AdView adView = (AdView) this$0.view;
        if (adView != null) {
            adView.showAd(ad);
        }
    }
}
