/*
 * On click, asks the fragment's presenter, used as a RecommendCardView, to apply filter state
 * taken from the fragment's current fields. A null presenter makes the click do nothing.
 */
package app.filter.listener;

import android.view.View;

import app.meet.recommend.view.RecommendCardView;

//点击后刷新数据
public final class FilterApplyClickListener implements View.OnClickListener {
    public final RecommendFragment fragment;

    @Override
    public final void onClick(View ignore) {
        RecommendCardView pr = (RecommendCardView) this.fragment.presenter;
        if (pr != null) {
            // The first argument is the inverse of isRefreshing, so a click during a refresh
            // passes false.
            pr.setFilterState(!this.fragment.isRefreshing, this.fragment.recommendType, this.fragment.requestPage, true);
        }

    }

    public FilterApplyClickListener(RecommendFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
