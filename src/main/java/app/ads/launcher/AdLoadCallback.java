/*
 * Receives the ads loaded for a slot, with a refresh flag, then a finish signal.
 */
package app.ads.launcher;

import com.melvalia.xmeet.bean.FunAdsRessponse;

import java.util.List;

/**
 * 广告加载回调接口
 */
public interface AdLoadCallback {
    void onAdsLoaded(List<FunAdsRessponse> adsResponse, boolean isRefresh);

    void onLoadFinished();
}
