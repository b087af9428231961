/*
 * Handles the reward-ad response for MeFragment as a Kotlin one-argument function. It first posts
 * the response's top-ads detail to AdStore.topAdsLiveData, or null when the response is null.
 * Then, for a non-null response, it opens the reward ad activity when bottom ads exist. Otherwise
 * it chooses a toast from the top ads' remaining and total time. A null response only posts null.
 */
package app.home.listeners;

import android.content.Intent;

import androidx.lifecycle.MutableLiveData;

import com.funme.lite.R;
import com.melvalia.xmeet.advertisement.FunNewRewardAAdActivity;
import com.melvalia.xmeet.bean.FunTopAdsDetail;
import com.melvalia.xmeet.bean.MeetGetInspireAAdResponse;

import app.ads.launcher.AdStore;
import app.chat.callback.RequestHelper;

import java.util.Collection;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RewardAdResponseHandler extends Lambda implements Function1 {
    public final MeFragment fragment;

    public RewardAdResponseHandler(MeFragment meFragment) {
        // super(1) declares an arity of one, matching the single-argument invoke.
        super(1);
        this.fragment = meFragment;
    }

    @Override
    public Object invoke(Object obj) {
        MeetGetInspireAAdResponse meetGetInspireAAdResponse = (MeetGetInspireAAdResponse) obj;
        boolean hasNoBottomAds = false;
        Collection bottomAdsList = meetGetInspireAAdResponse != null ? meetGetInspireAAdResponse.getBottomAds() : null;
        if (bottomAdsList == null || bottomAdsList.isEmpty()) {
            hasNoBottomAds = true;
        }
        if (hasNoBottomAds && meetGetInspireAAdResponse != null) {
            meetGetInspireAAdResponse.getTopAds();
        }
        MutableLiveData<FunTopAdsDetail> mutableLiveData = AdStore.topAdsLiveData;
        FunTopAdsDetail funTopAdsDetail = null;
        if (meetGetInspireAAdResponse != null) {
            funTopAdsDetail = meetGetInspireAAdResponse.getTopAds();
        }
        // postValue hands the value to the main thread asynchronously, so observers may see it
        // only after this call returns.
        mutableLiveData.postValue(funTopAdsDetail);
        if (meetGetInspireAAdResponse != null) {
            MeFragment meFragment = this.fragment;
            Collection bottomAds = meetGetInspireAAdResponse.getBottomAds();
            // Bottom ads take priority: a non-empty list opens FunNewRewardAAdActivity regardless
            // of the top ads.
            if (bottomAds == null || bottomAds.isEmpty()) {
                if (meetGetInspireAAdResponse.getTopAds() != null) {
                    FunTopAdsDetail topAds = meetGetInspireAAdResponse.getTopAds();
                    // Worked cases: remainTime 30 with totalTime 0 shows R.string.eb, and
                    // remainTime 30 with totalTime 5 shows nothing. A remainTime of 0 or below
                    // shows R.string.ed, as do missing top ads.
                    if (topAds.getRemainTime() > 0) {
                        if (meetGetInspireAAdResponse.getTotalTime() == 0) {
                            RequestHelper.showToastRes$default(meFragment, R.string.eb, 0, 2, null);
                        }
                    } else {
                        RequestHelper.showToastRes$default(meFragment, R.string.ed, 0, 2, null);
                    }
                } else {
                    RequestHelper.showToastRes$default(meFragment, R.string.ed, 0, 2, null);
                }
            } else {
                meFragment.startActivity(new Intent(meFragment.requireActivity(), FunNewRewardAAdActivity.class));
            }
        }
        // Unit is returned to fill Function1's Object result.
        return Unit.INSTANCE;
    }
}
