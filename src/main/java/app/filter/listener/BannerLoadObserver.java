/*
 * Receives banner ad load results as a Pair of an int code and a List, and logs each one before
 * routing it. Codes -1 and -2 go to the recommend list's UserListAdapter, which is looked up again
 * from the recommend_list view on every change. Every other code goes to the fragment's
 * setAdBanners. In the -1 and -2 branches nothing is updated when that view's adapter is not a
 * UserListAdapter.
 */
package app.filter.listener;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.melvalia.xmeet.bean.FunAdsRessponse;
import com.melvalia.xmeet.widget.FunNewXRecycclerView2;

import app.util.Logger2;
import app.home.recommend.adapter.UserListAdapter;
import app.res2.ViewIds;

import java.util.List;

import kotlin.Pair;

// banner广告加载结果的回调
public final class BannerLoadObserver implements Observer {
    /**
     * The fragment whose list view, fields and setAdBanners this observer drives. It is set once
     * in the constructor.
     */
    public final RecommendFragment fragment;

    @Override
    public final void onChanged(Object value) {
        RecommendFragment frag = this.fragment;
        Pair pair = (Pair) value;
        Logger2.LogPrinter logger = Logger2.companion;
        StringBuilder sb = new StringBuilder("onBannerOneLoadLiveData:");
        // The message holds recommendType, a space and the code. For example, type 2 with code -1
        // logs "onBannerOneLoadLiveData:2 -1".
        sb.append(frag.recommendType).append(' ').append(((Number) pair.getFirst()).intValue());
        logger.logInfo("onBannerOneLoadLiveData", sb.toString());
        // -1 and -2 are handled the same way: the list adapter gets one FunAdsRessponse taken from
        // pair.getSecond() and rebuilds its items. Any other code goes to setAdBanners with the whole list.
        if (((Number) pair.getFirst()).intValue() == -1) {
            // The instanceof check turns any other adapter type into null, so the update below is
            // skipped instead of failing on the cast.
            RecyclerView.Adapter adapter = ((FunNewXRecycclerView2) frag._$_findCachedViewById(ViewIds.recommend_list)).getAdapter();
            if (!(adapter instanceof UserListAdapter)) {
                adapter = null;
            }
            UserListAdapter userListAdapter = (UserListAdapter) adapter;
            if (userListAdapter != null) {
                // firstOrNull returns null for an empty list, so an empty result clears adResponse
                // before the rebuild.
                userListAdapter.adResponse = (FunAdsRessponse) kotlin.collections.CollectionsKt.firstOrNull((List) pair.getSecond());
                userListAdapter.rebuildItems();
            }
        } else if (((Number) pair.getFirst()).intValue() == -2) {
            RecyclerView.Adapter adapter = ((FunNewXRecycclerView2) frag._$_findCachedViewById(ViewIds.recommend_list)).getAdapter();
            if (!(adapter instanceof UserListAdapter)) {
                adapter = null;
            }
            UserListAdapter userListAdapter = (UserListAdapter) adapter;
            if (userListAdapter != null) {
                userListAdapter.adResponse = (FunAdsRessponse) kotlin.collections.CollectionsKt.firstOrNull((List) pair.getSecond());
                userListAdapter.rebuildItems();
            }
        } else {
            frag.setAdBanners(((Number) pair.getFirst()).intValue(), (List) pair.getSecond());
        }
    }

    public BannerLoadObserver(RecommendFragment fragment) {
        super();
        this.fragment = fragment;
    }

}
