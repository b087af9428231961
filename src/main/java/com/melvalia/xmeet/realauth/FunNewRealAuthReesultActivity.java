/*
 * Shows the screen that opens after real-person authentication succeeds. initView sets the title
 * text and wires the back arrow and the done button to listeners that receive this activity. Views
 * are looked up through a per-activity cache keyed by id.
 */
package com.melvalia.xmeet.realauth;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.listener.ResultBackClickListener;
import app.ui.listener.ResultCloseClickListener;
import app.ui.base.BaseActivity;
import app.res2.ViewIds;

import java.util.LinkedHashMap;
import java.util.Map;

public final class FunNewRealAuthReesultActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;
    public Map<Integer, View> cachedViews;

    public FunNewRealAuthReesultActivity() {
        super();
        cachedViews = new LinkedHashMap();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ((TextView) _$_findCachedViewById(ViewIds.tv_title)).setText(getString(com.funme.lite.R.string.ux));
        ((ImageView) _$_findCachedViewById(ViewIds.iv_back)).setOnClickListener((View.OnClickListener) new ResultBackClickListener(this));
        ((TextView) _$_findCachedViewById(ViewIds.tv_done)).setOnClickListener((View.OnClickListener) new ResultCloseClickListener(this));
    }

    @Override
    public int getLayoutId() {
        return com.funme.lite.R.layout.a9;
    }

    @Override
    public void initData() {
    }

    /**
     * Emptying the cache sends later lookups back to findViewById.
     */
    @Override
    public void _$_clearFindViewByIdCache() {
        this.cachedViews.clear();
    }

    /**
     * Returns the cached view for an id, falling back to findViewById. Only views that are found
     * get stored, so a miss returns null and is retried on the next call.
     */
    @Override
    public View _$_findCachedViewById(int id) {
        Map<Integer, View> cachedViews = this.cachedViews;
        View view = cachedViews.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                cachedViews.put(id, view);
            } else {
                view = null;
            }
        }
        return view;
    }
}
