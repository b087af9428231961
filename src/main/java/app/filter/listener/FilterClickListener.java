/*
 * Click handler that calls refreshData(true) on the held fragment, whichever view was clicked.
 */
package app.filter.listener;

import android.view.View;

//点击后刷新当前列表数据
public final class FilterClickListener implements View.OnClickListener {
    public final RecommendFragment fragment;

    @Override
    public final void onClick(View ignore) {
        this.fragment.refreshData(true);
    }

    public FilterClickListener(RecommendFragment frag) {
        super();
        this.fragment = frag;
    }
}
