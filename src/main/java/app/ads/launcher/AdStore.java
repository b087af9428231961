/*
 * Keeps one shared instance together with an API service taken from ApiServiceProvider and a
 * LiveData holding top-ad details for observers.
 */
package app.ads.launcher;

import androidx.lifecycle.MutableLiveData;

import com.melvalia.xmeet.bean.FunTopAdsDetail;

import d.Ooo.OO.api.FunmeApi;
import app.network.ApiServiceProvider;

public final class AdStore implements RewardListener {
    public static final AdStore INSTANCE = new AdStore();
    public static final FunmeApi logger = ((FunmeApi) ApiServiceProvider.getService(FunmeApi.class));
    public static MutableLiveData<FunTopAdsDetail> topAdsLiveData = new MutableLiveData<>();
}
