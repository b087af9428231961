package app.chat.widget;

import com.melvalia.xmeet.bean.FunAdsResponse;

/**
 * Callbacks for a loaded ad response and for the banner being closed.
 */
public interface AdListener {
    void onAdLoaded(FunAdsResponse funAdsResponse);

    /** A tapped banner ad; the chat screen handles it in onAdLoaded (opens its link, reports it). */
    default void onAdClicked(FunAdsResponse funAdsResponse) {
        onAdLoaded(funAdsResponse);
    }

    void onBannerClosed();
}
