/*
 * Observer that expects a Pair of an int code and a List and passes both straight to the
 * fragment's setAdBanners. Unlike BannerLoadObserver, it does no logging and has no special codes.
 */
package app.filter.listener;

import androidx.lifecycle.Observer;

import java.util.List;

import kotlin.Pair;

public final class PairResultObserver implements Observer {
    public final RecommendFragment fragment;

    @Override
    public final void onChanged(Object p) {
        RecommendFragment frag = this.fragment;
        Pair rPair = (Pair) p;
        frag.setAdBanners(((Number) rPair.getFirst()).intValue(), (List) rPair.getSecond());
    }

    public PairResultObserver(RecommendFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
