package app.chat.widget;

import com.melvalia.xmeet.bean.FunAdsRessponse;

/**
 * Callbacks for a loaded ad response and for the banner being closed.
 */
public interface AdListener {
    void onAdLoaded(FunAdsRessponse funAdsRessponse);

    /** A tapped banner ad; the chat screen handles it in onAdLoaded (opens its link, reports it). */
    default void onAdClicked(FunAdsRessponse funAdsRessponse) {
        onAdLoaded(funAdsRessponse);
    }

    void onBannerClosed();
}
