/*
 * Fragment base that creates and attaches its presenter in initViews, which BaseFragment calls
 * before initListeners and loadData, so the presenter exists when data loading starts. onDestroy
 * detaches the presenter and drops it.
 */
package app.ui.base;

import android.view.View;

import androidx.annotation.CallSuper;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class MvpFragment extends BaseFragment {
    public BasePresenter<?> presenter;
    public Map<Integer, View> mvpViewCache = new LinkedHashMap();

    public abstract BasePresenter<?> createPresenter();

    @Override // app.ui.base.BaseFragment
    @CallSuper
    public void initViews(View view) {
        // A subclass that overrides initViews must call super, or the presenter is never created.
        this.presenter = createPresenter();
        BasePresenter p = this.presenter;
        if (p != null) {
            p.attachView((BaseView) this);
        }
    }

    @Override
    @CallSuper
    public void onDestroy() {
        super.onDestroy();
        BasePresenter<?> p = this.presenter;
        if (p != null) {
            p.detachView();
        }
        this.presenter = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        this.mvpViewCache.clear();
    }
}
