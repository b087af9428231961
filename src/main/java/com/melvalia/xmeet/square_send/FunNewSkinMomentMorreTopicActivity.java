/*
 * Lets the user pick at most five topics from grouped lists and hands the picks back to the caller
 * when the screen closes. `initView` builds the `SortAdapter` from the non-empty topic collections
 * of `MomentTopicUtil` and gives it the same list object as `selectedTopicIds`, so the adapter
 * sees every change at once. `initData` loads the caller's earlier picks into that list, and the
 * click handler set up in `initListener` toggles entries in it. `finish`, reached from the back
 * button or the back key, returns the list as the result.
 */
package com.melvalia.xmeet.square_send;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.funme.lite.R;
import com.melvalia.xmeet.bean.LikeToppic;

import app.ui.base.BaseActivity;
import app.util.ViewExtKt;
import app.chat.callback.ChatHelperKt;
import app.chat.widget.ClickEventListener;
import app.moment.draft.MomentTopicUtil;
import app.topic.adapter.SortAdapter;
import app.res2.ViewIds;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FunNewSkinMomentMorreTopicActivity extends BaseActivity implements ClickEventListener {

    /**
     * Created in `initView`; every use checks for null, so the click handler is only attached if
     * `initView` ran before `initListener`.
     */
    public SortAdapter adapter;
    /**
     * Shared by reference with `adapter.selectedIds`, so it is updated in place (clear/add/remove)
     * and never replaced.
     */
    public ArrayList<Integer> selectedTopicIds = new ArrayList<>();

    public FunNewSkinMomentMorreTopicActivity() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.c5;
    }

    @Override
    public void finish() {
        // The result is set on every close path, so the caller gets the current picks even when
        // the user leaves with the back key.
        Intent i = new Intent();
        i.putExtra("KEY_SELECT_TOPICS", selectedTopicIds);
        setResult(200, i);
        super.finish();
    }

    @Override
    public void initData() {
        // A missing extra becomes an empty list, so the screen starts with nothing selected and
        // the returned list is never null.
        ArrayList<Integer> tmp = getIntent().getIntegerArrayListExtra("KEY_SELECT_TOPICS");
        if (tmp == null) {
            tmp = new ArrayList<>();
        }
        // Cleared and refilled rather than reassigned, because the adapter holds a reference to
        // this same list.
        selectedTopicIds.clear();
        selectedTopicIds.addAll(tmp);
        if (adapter!= null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        ((ImageView) _$_findCachedViewById(ViewIds.iv_back)).setOnClickListener(this);
        if (adapter!=null){
            adapter.onItemClick = new Function1<LikeToppic,Unit>() {
                @Override
                public Unit invoke(LikeToppic likeToppic) {
                    Intrinsics.checkNotNullParameter(likeToppic,"it");
                    // A selected topic is removed, an unselected one is added only while fewer
                    // than five are picked, and otherwise a toast is shown and nothing changes.
                    // For example, with ids [3, 7, 9, 12, 15], tapping 7 leaves four, and tapping
                    // 20 shows the limit toast.
                    if (selectedTopicIds.contains(likeToppic.getTopicId())){
                        // Boxing to `Integer` makes `remove` delete by value rather than by index.
                        selectedTopicIds.remove(Integer.valueOf(likeToppic.getTopicId()));
                    }else if (selectedTopicIds.size()>=5) {
                        String add_topic_limit = FunNewSkinMomentMorreTopicActivity.this.getString(R.string.er);
                        Intrinsics.checkNotNullExpressionValue(add_topic_limit,"getString(R.string.add_topic_limit)");
                        ChatHelperKt.showToast$default(FunNewSkinMomentMorreTopicActivity.this, add_topic_limit, 0, 2, null);
                    }else {
                        selectedTopicIds.add(likeToppic.getTopicId());
                    }
                    // The whole list is redrawn, so both the tapped row and the selection state of
                    // the other rows stay current.
                    if (adapter!= null) {
                        adapter.notifyDataSetChanged();
                    }
                    return Unit.INSTANCE;
                }
            };
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        linearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        ((RecyclerView) _$_findCachedViewById(ViewIds.rv_main)).setLayoutManager(linearLayoutManager1);
        adapter = new SortAdapter();
        ((RecyclerView) _$_findCachedViewById(ViewIds.rv_main)).setAdapter(adapter);
        if (adapter!= null) {
            Intrinsics.checkNotNullParameter(this.selectedTopicIds,"<set-?>");
            // The list is handed over by reference, not copied, so the adapter can render which
            // ids are checked.
            adapter.selectedIds =selectedTopicIds;
        }
        if (adapter!=null){
            MomentTopicUtil topicUtil = MomentTopicUtil.Companion.getInstance();
            Objects.requireNonNull(topicUtil);
            // one group per non-empty topic collection
            ArrayList sortList = new ArrayList<>();
            // Groups are added only for non-empty collections, in a fixed order: hot topics first,
            // then normal ones. If both are empty, the adapter gets no groups.
            if (!topicUtil.getHotOngoingTopics().isEmpty()) {
                sortList.add(new MomentTopicUtil.TopicSort(ViewExtKt.getAppString(R.string.zk), R.drawable.a_y, topicUtil.copyHotOngoingTopics()));
            }
            if (!topicUtil.getNormalOngoingTopics().isEmpty()) {
                sortList.add(new MomentTopicUtil.TopicSort(ViewExtKt.getAppString(R.string.ank), R.drawable.a_z,
                        new ArrayList<>(topicUtil.getNormalOngoingTopics())));
            }
            Intrinsics.checkNotNullParameter(sortList, "s");
            adapter.sortItems.addAll(sortList);
        }
        if (adapter!= null) {
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onClick(View view) {
        ChatHelperKt.onViewClick(FunNewSkinMomentMorreTopicActivity.this, view);
    }

    @Override
    public void onClickEvent(View view) {
        if (Intrinsics.areEqual(view, (ImageView) _$_findCachedViewById(ViewIds.iv_back))) {
             finish();

        }
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        // The back key goes through `finish` so the picks are still returned; other keys are left
        // to the default handling.
        if (i == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(i, keyEvent);
    }

    public Map<Integer, View> cachedViews = new LinkedHashMap();

    @Override
    public void _$_clearFindViewByIdCache() {
        cachedViews.clear();
    }

    /**
     * Each view id is looked up with `findViewById` once and then served from `cachedViews`;
     * misses that return null are not cached and are looked up again on the next call.
     */
    @Override
    public View _$_findCachedViewById(int i) {
        Map<Integer, View> cachedViews = this.cachedViews;
        View view = cachedViews.get(i);
        if (view == null) {
            view = findViewById(i);
            if (view != null) {
                cachedViews.put(i, view);
            }
        }
        return view;
    }

}
