/*
 * Shows a vertical list of selectable tags, either interest tags or, for type 2, character tags,
 * with the caller's earlier picks preselected, and hands the selection back when the user leaves.
 * initView reads the list and the type from the intent, and only then does the first getAdapter
 * call build the lazy TagGroupAdapter from those two fields. System back goes through
 * finishWithResult, which returns the adapter's selected tags as RESULT_OK and logs a tracking
 * event only if a tag is chosen.
 */
package com.melvalia.xmeet.edit.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvalia.xmeet.bean.LikeDataExtKt;

import d.Ooo.OO.track.BaseTrackData;
import app.friend.UserProfile;
import app.ui.base.BaseActivity;
import app.core.common.ui.adapter.BaseAdapter;
import app.chat.callback.RequestHelper;
import app.ui.tagpicker.TagGroupAdapter;
import app.meet.edit.listeners.InterestSelectClickListener;
import app.res2.ViewIds;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.functions.Function0;

public final class FunNewInterestSeelectActivity extends BaseActivity {
    public static final int defaultCode;
    /**
     * View lookups keyed by id, filled on demand by _$_findCachedViewById and emptied by
     * _$_clearFindViewByIdCache.
     */
    public Map<Integer, View> viewCache;
    public ArrayList<String> selectedInterests;
    /**
     * 1 selects interest tags and the interests title, 2 selects character tags, and other values
     * hide the title and fall back to interest tags.
     */
    public int selectedType;
    /**
     * Evaluated once on the first getValue, so later changes to selectedType or selectedInterests
     * no longer reach the adapter.
     */
    public final Lazy adapter$delegate;

    public FunNewInterestSeelectActivity() {
        super();
        viewCache = new LinkedHashMap<>();
        selectedInterests = new ArrayList<String>();
        selectedType = 1;

        // Builds the tag adapter from the current type and the preselected tags
        class InterestAdapterFactory extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                TagGroupAdapter tagAdapter = new TagGroupAdapter(FunNewInterestSeelectActivity.this);
                FunNewInterestSeelectActivity activity = FunNewInterestSeelectActivity.this;
                tagAdapter.selectLimitMode = activity.selectedType;
                BaseAdapter.setItems$default(tagAdapter,
                        tagAdapter.selectLimitMode == 2 ? LikeDataExtKt.characterListWithTag()
                        : LikeDataExtKt.interListWithTag(), false, 2, null);
                // Assigns the same list object, not a copy, so the adapter starts from the
                // caller's picks.
                tagAdapter.selectedTags = activity.selectedInterests;
                return tagAdapter;
            }

            public InterestAdapterFactory() {
                super(0);
            }
        }
        adapter$delegate = LazyKt.lazy(new InterestAdapterFactory());
    }

    /**
     * The first call runs the factory, so calling this before initView has read the extras would
     * lock in type 1 and an empty list.
     */
    public final TagGroupAdapter getAdapter() {
        return (TagGroupAdapter) adapter$delegate.getValue();
    }

    // Returns the selected tags to the caller and reports a successful edit
    public final void finishWithResult() {
        Intent intent = new Intent();
        intent.putStringArrayListExtra("RESULT_SELECTED_INTEREST", getAdapter().selectedTags);
        // -1 is RESULT_OK, and it is sent even when no tag is selected, so the caller then
        // receives an empty list.
        setResult(-1, intent);
        // Tracks only when at least one tag remains selected.
        if (getAdapter().selectedTags.isEmpty() ^ true) {
            BaseTrackData baseTrackData = new BaseTrackData();
            int type = selectedType;
            // Any type other than 1, including 2, is logged with the about code.
            if (type == 1) {
                baseTrackData.operateCode = "c000_me_personal_interests_edit_succeed";
            } else {
                baseTrackData.operateCode = "c000_me_personal_about_edit_succeed";
            }
            // Gender 0 is reported as 1, and any other gender as 2.
            baseTrackData.statisticsObj = String.valueOf(UserProfile.companion.getInstance().getGender() == 0 ? "1" : "2");
            RequestHelper.trackEvent(baseTrackData);
        }
        finish();
    }

    public void initData() {
    }

    public void _$_clearFindViewByIdCache() {
        viewCache.clear();
    }

    /**
     * Ids that findViewById cannot resolve return null and are not cached, so they are looked up
     * again on the next call.
     */
    public View _$_findCachedViewById(int i) {
        Map viewCache = this.viewCache;
        Object view;
        if ((view =
                viewCache.get(Integer.valueOf(i)))
                == null) {
            if ((view = findViewById(i))
                    != null) {
                viewCache.put(Integer.valueOf(i), view);
            } else {
                view = null;
            }
        }
        return (View)view;
    }

    public int getLayoutId() {
        return com.funme.lite.R.layout.bp;
    }

    public void initListener() {
        ((ImageView)_$_findCachedViewById(ViewIds.iv_back))
                .setOnClickListener(new InterestSelectClickListener(this));
    }

    public void initView(Bundle bundle) {
        ArrayList strings =
                getIntent().getStringArrayListExtra("SELECTED_INTEREST_LIST");
        // A missing list becomes an empty one, so the adapter never receives null.
        selectedInterests = (ArrayList<String>)(strings == null ? new ArrayList<String>() : strings);
        // An absent type defaults to 1, the interest list.
        selectedType = getIntent().getIntExtra("SELECTED_TYPE", 1);
        ((RecyclerView)_$_findCachedViewById(ViewIds.recycler_view)).setLayoutManager(new LinearLayoutManager(this));
        ((RecyclerView)_$_findCachedViewById(ViewIds.recycler_view)).setAdapter(getAdapter());
        int type = selectedType;
        if (type != 1) {
            if (type != 2) {
                ((TextView)_$_findCachedViewById(ViewIds.tv_title)).setVisibility(View.GONE);
            } else {
                ((TextView)_$_findCachedViewById(ViewIds.tv_title)).setVisibility(View.VISIBLE);
                ((TextView)_$_findCachedViewById(ViewIds.tv_title)).setText(com.funme.lite.R.string.td);
            }
        } else {
            ((TextView)_$_findCachedViewById(ViewIds.tv_title)).setVisibility(View.VISIBLE);
            ((TextView)_$_findCachedViewById(ViewIds.tv_title)).setText(com.funme.lite.R.string.tj);
        }
    }

    /**
     * System back does not cancel; it returns the current selection as a successful result.
     */
    public void onBackPressed() {
        this.finishWithResult();
    }

    static {
        defaultCode = 0;
    }
}
