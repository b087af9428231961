/*
 * Shows the ongoing moment topics in one vertical list, hot topics first and then normal topics,
 * with each group led by a header entry. An empty-state image appears when neither group has
 * entries. initView creates the adapter that initData fills and initListener wires up, so both
 * skip the adapter work if it has not run first. Tapping a topic opens its page, records its id as
 * seen through the shared MomentTopicUtil instance and redraws the list. Views are looked up
 * through a per-activity cache.
 */
package com.melvalia.xmeet.square.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.funme.lite.R;
import com.melvalia.xmeet.bean.LikeToppic;

import app.chat.callback.ChatHelperKt;
import app.chat.widget.ClickEventListener;
import app.moment.draft.MomentTopicUtil;
import app.square.moment.adapter.TopicListAdapter;
import d.Ooo.OO.track.BaseTrackData;
import app.ui.base.BaseActivity;
import app.friend.UserProfile;
import app.res2.ViewIds;
import app.common.view.CommonHelpers;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public final class MeetNewSkinMomentSquareeTopicListActivity extends BaseActivity implements ClickEventListener {
    /**
     * Null until initView runs; every method that uses it checks for null first.
     */
    public TopicListAdapter topicAdapter;

    /**
     * Memo for _$_findCachedViewById, keyed by view id; only lookups that found a view are stored.
     */
    public Map<Integer, View> cachedViews = new LinkedHashMap<>();

    @Override
    public void initData() {
        ArrayList<LikeToppic> topicList = new ArrayList<>();
        MomentTopicUtil.Companion companion = MomentTopicUtil.Companion;
        ArrayList<LikeToppic> hotOnlineTopics = companion.getInstance().copyHotOngoingTopics();
        // entries with negative ids mark the start of a section
        if (!hotOnlineTopics.isEmpty()) {
            // The -1 header is added only when the hot group has entries, so an empty group gets
            // no heading.
            topicList.add(new LikeToppic(-1, "", 1, "", "", "", "", "", "", "", -1));
            topicList.addAll(hotOnlineTopics);
        }
        MomentTopicUtil momentTopicUtil = companion.getInstance();
        ArrayList<LikeToppic> normalTopics = new ArrayList<>(momentTopicUtil.getNormalOngoingTopics());
        if (!normalTopics.isEmpty()) {
            // Example: one hot and two normal topics give five rows in this order: header -1, hot,
            // header -2, normal, normal.
            topicList.add(new LikeToppic(-2, "", 1, "", "", "", "", "", "", "", -1));
            topicList.addAll(normalTopics);
        }
        TopicListAdapter topicListAdapter = this.topicAdapter;
        if (topicListAdapter != null) {
            Intrinsics.checkNotNullParameter(topicList, "t");
            // Replaces the adapter's contents instead of appending, so calling initData again does
            // not duplicate rows.
            topicListAdapter.topics.clear();
            topicListAdapter.topics.addAll(topicList);
            topicListAdapter.notifyDataSetChanged();
        }
        // Empty only when both groups were empty, since any topic is added together with its
        // header.
        if (topicList.isEmpty()) {
            ((ImageView) _$_findCachedViewById(ViewIds.iv_empty)).setVisibility(View.VISIBLE);
        } else {
            ((ImageView) _$_findCachedViewById(ViewIds.iv_empty)).setVisibility(View.GONE);
        }
        // A show event for this screen is logged on every initData call, whether or not topics
        // exist.
        BaseTrackData baseTrackData = new BaseTrackData();
        baseTrackData.operateCode = "f000_meetetopic_show";
        baseTrackData.statisticsObj = CommonHelpers.valueOfPlus(UserProfile.Companion, 1);
        ChatHelperKt.trackEvent(baseTrackData);
    }

    @Override
    public void initListener() {
        super.initListener();
        ((ImageView) _$_findCachedViewById(ViewIds.iv_back)).setOnClickListener(this);
        TopicListAdapter topicListAdapter = this.topicAdapter;
        if (topicListAdapter != null) {
            topicListAdapter.listener = new TopicListAdapter.OnTopicClickListener() {
                @Override
                public void onTopicClick(LikeToppic topic) {
                    Intrinsics.checkNotNullParameter(topic, "topic");
                    FunNewSkinMomentSquaareTopicActivity.start(MeetNewSkinMomentSquareeTopicListActivity.this,
                            topic.getTopicId());
                    MomentTopicUtil momentTopicUtil = MomentTopicUtil.Companion.getInstance();
                    String topicId = String.valueOf(topic.getTopicId());
                    Intrinsics.checkNotNullParameter(topicId, "topicId");
                    // The id is added only once, so the seen set holds no duplicates; the record
                    // is saved either way.
                    if (!momentTopicUtil.getSeenTopicIds().contains(topicId)) {
                        momentTopicUtil.getSeenTopicIds().add(topicId);
                    }
                    momentTopicUtil.saveSeeTopicRecord();
                    RecyclerView.Adapter adapter = MeetNewSkinMomentSquareeTopicListActivity.this.topicAdapter;
                    if (adapter != null) {
                        // Redraws every row after the seen set changes.
                        adapter.notifyDataSetChanged();
                    }
                }
            };
        }
    }

    @Override
    public void initView(Bundle bundle) {
        LinearLayoutManager suspendLinearLayoutManager = new LinearLayoutManager(this);
        // 1 is LinearLayoutManager.VERTICAL.
        suspendLinearLayoutManager.setOrientation(1);
        ((RecyclerView) _$_findCachedViewById(ViewIds.rv_topic_list)).setLayoutManager(suspendLinearLayoutManager);
        this.topicAdapter = new TopicListAdapter();
        ((RecyclerView) _$_findCachedViewById(ViewIds.rv_topic_list)).setAdapter(this.topicAdapter);
    }

    @Override
    public void onClick(View view) {
        ChatHelperKt.dispatchClick(this, view);
    }

    @Override
    public void onClickEvent(View view) {
        // Only the back image is handled; clicks on any other view do nothing here.
        if (Intrinsics.areEqual(view, (ImageView) _$_findCachedViewById(ViewIds.iv_back))) {
            finish();
        }
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        this.cachedViews.clear();
    }

    @Override
    public View _$_findCachedViewById(int id) {
        Map<Integer, View> map = this.cachedViews;
        View view = map.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(id);
        // Missing views are not cached, so each later call for that id searches the hierarchy
        // again.
        if (findViewById == null) {
            return null;
        }
        map.put(Integer.valueOf(id), findViewById);
        return findViewById;
    }

    @Override
    public int getLayoutId() {
        return R.layout.c4;
    }
}
