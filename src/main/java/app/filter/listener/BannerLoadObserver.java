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
    public final RecommendFragment fragment;

    @Override
    public final void onChanged(Object str) {
        RecommendFragment frag = this.fragment;
        Pair pair = (Pair) str;
        Logger2.LogPrinter logger = Logger2.companion;
        // Logs recommendType and the code for every value, before branching.
        StringBuilder sb = new StringBuilder("onBannerOneLoadLiveData:");
        sb.append(frag.recommendType).append(' ').append(((Number) pair.a).intValue());
        logger.logInfo("onBannerOneLoadLiveData", sb.toString());
        // -1 and -2 are handled the same way: the list adapter gets one FunAdsRessponse taken from
        // pair.b and rebuilds its items. Any other code goes to setAdBanners with the whole list.
        if (((Number) pair.a).intValue() == -1) {
            RecyclerView.Adapter list = ((FunNewXRecycclerView2) frag._$_findCachedViewById(ViewIds.recommend_list)).getAdapter();
            // If the adapter is not a UserListAdapter, the ad result is dropped without error.
            if (!(list instanceof UserListAdapter)) {
                list = null;
            }
            UserListAdapter uadapter = (UserListAdapter) list;
            if (uadapter != null) {
                uadapter.adResponse = (FunAdsRessponse) i.n.r.c((List) pair.b);
                uadapter.rebuildItems();
            }
        } else if (((Number) pair.a).intValue() == -2) {
            RecyclerView.Adapter list2 = ((FunNewXRecycclerView2) frag._$_findCachedViewById(ViewIds.recommend_list)).getAdapter();
            if (!(list2 instanceof UserListAdapter)) {
                list2 = null;
            }
            UserListAdapter uadapter2 = (UserListAdapter) list2;
            if (uadapter2 != null) {
                uadapter2.adResponse = (FunAdsRessponse) i.n.r.c((List) pair.b);
                uadapter2.rebuildItems();
            }
        } else {
            frag.setAdBanners(((Number) pair.a).intValue(), (List) pair.b);
        }
    }

    public BannerLoadObserver(RecommendFragment fragment) {
        super();
        this.fragment = fragment;
    }

}
