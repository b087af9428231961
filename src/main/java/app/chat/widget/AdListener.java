package app.chat.widget;

import com.melvalia.xmeet.bean.FunAdsRessponse;

/**
 * Callbacks for a loaded ad response and for the banner being closed.
 */
public interface AdListener {
    void onAdLoaded(FunAdsRessponse funAdsRessponse);

    void onBannerClosed();
}
