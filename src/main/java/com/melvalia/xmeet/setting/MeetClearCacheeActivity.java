/*
 * Shows a screen where the user ticks up to three cache categories and starts a clear. Setup runs
 * a loading task on the shared executor against the view model, and two LiveData observers react
 * to the view model's cache size and status data. The start button stays disabled until at least
 * one box is ticked. A click then zeroes the view model's task counters and hands the ticked flags
 * to a clearing runnable on the same executor. Views are looked up once and kept in a per-activity
 * cache.
 */
package com.melvalia.xmeet.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.settings.ClearCacheDialog;
import app.settings.ClearCacheLoadingTask;
import app.settings.ClearCacheProgressObserver;
import app.settings.ClearCacheRunnable;
import app.settings.ClearCacheSizeObserver;
import app.image.TaskExecutor;
import app.util.StatusBarUtils;
import app.util.ViewExtKt;
import app.ui.observers.BaseVmActivity;
import app.res2.ViewIds;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

public final class MeetClearCacheeActivity extends BaseVmActivity<ClearCacheViewModel> implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    public static final int INITIAL_STATE = 0;
    /**
     * Cache of views by id, filled lazily by _$_findCachedViewById and emptied by
     * _$_clearFindViewByIdCache.
     */
    public Map<Integer, View> _$_findViewCache = new LinkedHashMap<>();
    public ClearCacheDialog cleanTask;

    @Override
    public int getLayoutId() {
        return com.funme.lite.R.layout.b3;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        MeetClearCacheeActivity meetClearCacheeActivity = this;
        ((ImageView) _$_findCachedViewById(ViewIds.iv_back)).setOnClickListener(meetClearCacheeActivity);
        ((TextView) _$_findCachedViewById(ViewIds.tv_start_clean)).setOnClickListener(meetClearCacheeActivity);
        FrameLayout frameLayout = (FrameLayout) _$_findCachedViewById(ViewIds.fl_top);
        Intrinsics.checkNotNullExpressionValue(frameLayout, "fl_top");
        // push the top bar below the status bar
        ViewExtKt.setMargins(frameLayout, 0, StatusBarUtils.getStatusBarHeight(this), 0, 0);
        ClearCacheViewModel viewModel = getViewModel();
        // Throws NullPointerException here if the view model is missing, before any task is
        // queued.
        Objects.requireNonNull(viewModel);
        TaskExecutor taskExecutor = TaskExecutor.getInstance();
        ClearCacheLoadingTask loadingTask = new ClearCacheLoadingTask(viewModel);
        Objects.requireNonNull(taskExecutor);
        // The task runs on the static executor; the instance fetched above is only null-checked,
        // not used to submit.
        TaskExecutor.executor.execute(loadingTask);
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public void initData() {
        ((ClearCacheViewModel) getViewModel()).cacheSizeData.observe(this, new ClearCacheSizeObserver(this));
        ((ClearCacheViewModel) getViewModel()).statusData.observe(this, new ClearCacheProgressObserver(this));
        ((CheckBox) _$_findCachedViewById(ViewIds.cb_post)).setOnCheckedChangeListener(this);
        ((CheckBox) _$_findCachedViewById(ViewIds.cb_im)).setOnCheckedChangeListener(this);
        ((CheckBox) _$_findCachedViewById(ViewIds.cb_friend)).setOnCheckedChangeListener(this);
        ((TextView) _$_findCachedViewById(ViewIds.tv_start_clean)).setEnabled(false);
    }

    @Override
    public void onClick(View view) {
        if (Intrinsics.areEqual(view, (ImageView) _$_findCachedViewById(ViewIds.iv_back))) {
            finish();
        } else if (Intrinsics.areEqual(view, (TextView) _$_findCachedViewById(ViewIds.tv_start_clean))) {
            ClearCacheViewModel viewModel = getViewModel();
            boolean postChecked = ((CheckBox) _$_findCachedViewById(ViewIds.cb_post)).isChecked();
            boolean imChecked = ((CheckBox) _$_findCachedViewById(ViewIds.cb_im)).isChecked();
            boolean friendChecked = ((CheckBox) _$_findCachedViewById(ViewIds.cb_friend)).isChecked();
            // Counters are reset on every start click, even when nothing is ticked and no runnable
            // is queued.
            viewModel.completedTasks = 0;
            viewModel.totalTasks = 0;
            if (postChecked || imChecked || friendChecked) {
                TaskExecutor taskExecutor = TaskExecutor.getInstance();
                // Argument order is im, post, friend, which differs from the order the boxes were
                // read above; keep it matching the runnable's parameters.
                ClearCacheRunnable cleanRunnable = new ClearCacheRunnable(viewModel, imChecked, postChecked, friendChecked);
                Objects.requireNonNull(taskExecutor);
                TaskExecutor.executor.execute(cleanRunnable);
            }
        }
    }

    /**
     * Bitwise | evaluates all three boxes and yields true if any is checked; the changed button
     * and its new state are not used.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        ((TextView) _$_findCachedViewById(ViewIds.tv_start_clean)).setEnabled(((CheckBox) _$_findCachedViewById(ViewIds.cb_post)).isChecked() | ((CheckBox) _$_findCachedViewById(ViewIds.cb_im)).isChecked() | ((CheckBox) _$_findCachedViewById(ViewIds.cb_friend)).isChecked());
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        this._$_findViewCache.clear();
    }

    @Override
    public View _$_findCachedViewById(int i) {
        View findViewById;
        Map<Integer, View> map = this._$_findViewCache;
        View view = map.get(Integer.valueOf(i));
        // Only non-null results are cached, so an id missing from the layout is looked up again on
        // each call and returns null.
        if (view == null && (findViewById = findViewById(i)) != null) {
            map.put(Integer.valueOf(i), findViewById);
            view = findViewById;
        }
        return view;
    }
}
