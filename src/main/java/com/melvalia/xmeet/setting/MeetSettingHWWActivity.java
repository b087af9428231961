/*
 * Lets the user pick one of two measurement unit items and returns the choice to the caller. Item
 * titles come from the first and last entries of a resource string array, loaded lazily on first
 * use. An incoming "KEY_UNIT" extra that equals one title marks that item selected. Finishing
 * always sets an OK result whose "KEY_UNIT" extra is the title of the item held in unitItem, or
 * null.
 */
package com.melvalia.xmeet.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import app.settings.CloseClickListener;
import app.settings.ImperialUnitClickListener;
import app.settings.MetricUnitClickListener;
import app.ui.base.BaseActivity;
import app.res2.ViewIds;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.functions.Function0;

public final class MeetSettingHWWActivity extends BaseActivity {
    public static final int INITIAL_STATE = 0;
    public Map<Integer, View> _$_findViewCache = new LinkedHashMap<>();
    /**
     * The chosen item; finish reads its title, and while it is null the returned unit is null.
     */
    public SettingItemLayout unitItem;
    /**
     * Loaded from resources on the first getValue, then reused by both title lookups in initData.
     */
    public final Lazy<String[]> unitArray = LazyKt.lazy(new Function0<String[]>() {
        @Override
        public final String[] invoke() {
            return getResources().getStringArray(com.funme.lite.R.array.r);
        }
    });

    @Override
    public int getLayoutId() {
        return com.funme.lite.R.layout.bo;
    }

    @Override
    public void initData() {
        // the first entry names the metric unit, the last one the imperial unit
        ((SettingItemLayout) _$_findCachedViewById(ViewIds.item_cm_kg)).setTitle(ArraysKt.first(this.unitArray.getValue()));
        ((SettingItemLayout) _$_findCachedViewById(ViewIds.item_ft_lbs)).setTitle(ArraysKt.last(this.unitArray.getValue()));
        String stringExtra = getIntent().getStringExtra("KEY_UNIT");
        // No extra, or one matching neither title, leaves both items unselected.
        if (stringExtra != null) {
            // Compared against the titles just set, so the caller must pass the same text the
            // resource array holds.
            if (Intrinsics.areEqual(stringExtra, ((SettingItemLayout) _$_findCachedViewById(ViewIds.item_cm_kg)).getTitle())) {
                ((SettingItemLayout) _$_findCachedViewById(ViewIds.item_cm_kg)).setSelected(true);
            } else if (Intrinsics.areEqual(stringExtra, ((SettingItemLayout) _$_findCachedViewById(ViewIds.item_ft_lbs)).getTitle())) {
                ((SettingItemLayout) _$_findCachedViewById(ViewIds.item_ft_lbs)).setSelected(true);
            }
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ((ImageView) _$_findCachedViewById(ViewIds.iv_back)).setOnClickListener(new CloseClickListener(this));
        ((SettingItemLayout) _$_findCachedViewById(ViewIds.item_cm_kg)).setOnClickListener(new MetricUnitClickListener(this));
        ((SettingItemLayout) _$_findCachedViewById(ViewIds.item_ft_lbs)).setOnClickListener(new ImperialUnitClickListener(this));
    }

    @Override
    public void finish() {
        Intent intent = new Intent();
        SettingItemLayout settingItemLayout = this.unitItem;
        intent.putExtra("KEY_UNIT", settingItemLayout != null ? settingItemLayout.getTitle() : null);
        // -1 is Activity.RESULT_OK; the result is set before super.finish so it is delivered with
        // the finish, on every path that calls finish.
        setResult(-1, intent);
        super.finish();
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
        // Only found views are cached; a missing id returns null and is looked up again next call.
        if (view == null && (findViewById = findViewById(i)) != null) {
            map.put(Integer.valueOf(i), findViewById);
            view = findViewById;
        }
        return view;
    }
}
