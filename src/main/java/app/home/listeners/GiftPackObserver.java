/*
 * Keeps RecommendFragment's new-user gift pack banner in step with a Boolean LiveData. When the
 * value is true, it posts one ad entry with code -1, shows the banner and, if the pack's expiry is
 * still ahead of server time, restarts the fragment's shared giftTimer for the time remaining.
 * Otherwise it hides the banner. When the value is false, it cancels the timer, hides the banner
 * and posts code -2 with an empty list to firstPageAds.
 */
package app.home.listeners;

import android.os.CountDownTimer;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.melvalia.xmeet.bean.FunAdsRessponse;
import com.melvalia.xmeet.pay.view.newUser.FunNewSkinNewGifttPackActivity;

import app.res2.ViewIds;
import app.util.TimeSync;

import java.util.ArrayList;

import kotlin.Pair;

public final class GiftPackObserver implements Observer {
    public final RecommendFragment fragment;

    public GiftPackObserver(RecommendFragment recommendFragment) {
        this.fragment = recommendFragment;
    }

    @Override
    public final void onChanged(Object value) {
        RecommendFragment fragment = this.fragment;
        // Unboxing throws NullPointerException on a null value, so the LiveData must carry only
        // true or false.
        Boolean show = (Boolean) value;
        if (show) {
            MutableLiveData adsLiveData = fragment.firstPageAds;
            Integer code = -1;
            FunAdsRessponse[] ressponses = new FunAdsRessponse[1];
            // A single entry built with -100 and empty or zero fields, wrapped in a list for
            // firstPageAds observers.
            ressponses[0] = new FunAdsRessponse(-100, "", "", "", "", "", "", 0L, 0L, 0, kotlin.collections.EmptyList.INSTANCE);
            ArrayList list = kotlin.collections.CollectionsKt.arrayListOf(ressponses);
            adsLiveData.postValue(new Pair<>(code, list));
            int giftPackViewId = ViewIds.tv_new_user_gift_pack;
            ((TextView) fragment._$_findCachedViewById(giftPackViewId)).setVisibility(0);
            FunNewSkinNewGifttPackActivity.Companion companion = FunNewSkinNewGifttPackActivity.Companion;
            // Show a countdown only while the gift pack has not expired
            if (FunNewSkinNewGifttPackActivity.Companion.getExpireTime$default(companion, false, 1) != Long.MAX_VALUE
                    && FunNewSkinNewGifttPackActivity.Companion.getExpireTime$default(companion, false, 1) >= TimeSync.getInstance().getServerTime()) {
                // Any running timer is cancelled and cleared first, so repeated true values leave
                // only one countdown running.
                CountDownTimer timer = fragment.giftTimer;
                if (timer != null) {
                    timer.cancel();
                }
                fragment.giftTimer = null;
                // The remaining span is expiry minus server time. For example, expiry 10000 and
                // server time 4000 give a countdown of 6000. The >= check above allows 0 when both
                // times are equal.
                long remaining = FunNewSkinNewGifttPackActivity.Companion.getExpireTime$default(companion, false, 1) - TimeSync.getInstance().getServerTime();
                (fragment.giftTimer = new GiftCountDownTimer(fragment, remaining)).start();
            } else {
                ((TextView) fragment._$_findCachedViewById(giftPackViewId)).setVisibility(8);
            }
        } else {
            // The timer is cancelled, but the field keeps its reference; the true branch cancels
            // it again before replacing it.
            CountDownTimer timer = fragment.giftTimer;
            if (timer != null) {
                timer.cancel();
            }
            ((TextView) fragment._$_findCachedViewById(ViewIds.tv_new_user_gift_pack)).setVisibility(8);
            // Code -2 with an empty list replaces the single-entry list that the true branch
            // posts.
            MutableLiveData adsLiveData = fragment.firstPageAds;
            Integer code = -2;
            ArrayList list = new ArrayList<>();
            adsLiveData.postValue(new Pair<>(code, list));
        }
    }
}
