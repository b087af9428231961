/*
 * Activity base that creates its presenter in initView and attaches itself as the view, forwards
 * onActivityResult to it, and detaches and drops it in onDestroy. It also caches found views by
 * id.
 */
package app.ui.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.CallSuper;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An activity that owns a presenter. The subclass must itself implement the view type its
 * presenter expects, because it is passed to attachView through an unchecked cast.
 */
public abstract class MvpActivity extends BaseActivity {
    public BasePresenter<?> presenter;
    public Map<Integer, View> viewCache = new LinkedHashMap();

    public abstract BasePresenter<?> createPresenter();

    @Override
    @CallSuper
    public void initView(Bundle savedInstanceState) {
        // createPresenter may return null, and every later use checks for that before calling the
        // presenter.
        this.presenter = createPresenter();
        BasePresenter p = this.presenter;
        if (p != null) {
            p.attachView((BaseView) this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        BasePresenter<?> p = this.presenter;
        if (p != null) {
            p.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    @CallSuper
    public void onDestroy() {
        // Detach runs after super.onDestroy, and the field is then nulled so the activity no
        // longer holds the presenter.
        super.onDestroy();
        BasePresenter<?> p = this.presenter;
        if (p != null) {
            p.detachView();
        }
        this.presenter = null;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        this.viewCache.clear();
    }

    @Override
    public View _$_findCachedViewById(int id) {
        // A hit returns the cached view; a miss falls back to findViewById and caches only a
        // non-null result, so an absent id is searched each time.
        Map<Integer, View> map = this.viewCache;
        View view = map.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                map.put(Integer.valueOf(id), view);
            } else {
                view = null;
            }
        }
        return view;
    }
}
