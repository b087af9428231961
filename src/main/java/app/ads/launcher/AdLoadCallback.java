package app.ads.launcher;

import com.melvalia.xmeet.bean.FunAdsResponse;

import java.util.List;

/**
 * 广告加载回调接口
 */
public interface AdLoadCallback {
    void onAdsLoaded(List<FunAdsResponse> adsResponse, boolean isRefresh);

    void onLoadFinished();
}
