/*
 * Lets the user turn eight push notification categories on or off, each shown as a switch item,
 * and saves the choice as text in user settings. On load, the stored text is split into index
 * strings "0" to "7", each index setting one item's switch, and the resulting states are copied
 * into eight fields. Tapping an item toggles its switch, and on stop the items that are on are
 * written back as their indexes joined by commas. On destroy, each item whose state differs from
 * its copied field sends one tracking event naming the category and whether it is now on or off.
 */
package com.melvalia.xmeet.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.stats.helper.StatsHelper;
import app.friend.UserProfile;
import app.chat.callback.RequestHelper;
import app.settings.FinishClickListener;
import app.settings.UserSettings;
import d.Ooo.OO.track.BaseTrackData;
import app.ui.base.BaseActivity;
import app.res2.ViewIds;

import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function8;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

public final class MeetPushNotifyyActivity extends BaseActivity implements View.OnClickListener {
    public static final int INITIAL_STATE = 0;
    /**
     * View cache by id, filled by _$_findCachedViewById and emptied by _$_clearFindViewByIdCache.
     */
    public Map<Integer, View> _$_findViewCache = new LinkedHashMap<>();
    /**
     * Switch states as read back from the items right after loading; onDestroy compares the live
     * states to these to decide which changes to report. Field order matches stored indexes 0 to
     * 7.
     */
    public boolean messageSwitch;
    public boolean matchSwitch;
    public boolean likeSwitch;
    public boolean newVisitSwitch;
    public boolean likePostSwitch;
    public boolean commentSwitch;
    public boolean commentReplySwitch;
    public boolean commentLikeSwitch;

    @Override
    public int getLayoutId() {
        return com.funme.lite.R.layout.ch;
    }

    @Override
    public void initData() {
        // The same settings singleton is read here and written in onStop, so the text saved on
        // stop is what the next load reads.
        UserSettings userSettings = UserSettings.Companion.getInstance();
        // Takes the eight on/off flags in stored index order and applies them to the items: 0
        // message, 1 match, 2 like, 3 new visit, 4 like post, 5 comment, 6 comment reply, 7
        // comment like.
        Function8<Boolean, Boolean, Boolean, Boolean, Boolean, Boolean, Boolean, Boolean, Unit> block = new Function8<Boolean, Boolean, Boolean, Boolean, Boolean, Boolean, Boolean, Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean bool, Boolean bool2, Boolean bool3, Boolean bool4, Boolean bool5, Boolean bool6, Boolean bool7, Boolean bool8) {
                // Boxed overload required by Function8; it unboxes each argument into the
                // primitive overload and returns Unit.
                invoke(bool.booleanValue(), bool2.booleanValue(), bool3.booleanValue(), bool4.booleanValue(), bool5.booleanValue(), bool6.booleanValue(), bool7.booleanValue(), bool8.booleanValue());
                return Unit.INSTANCE;
            }

            public final void invoke(boolean arg1, boolean arg2, boolean arg3, boolean arg4, boolean arg5, boolean arg6, boolean arg7, boolean arg8) {
                ((SettingItemLayout) MeetPushNotifyyActivity.this._$_findCachedViewById(ViewIds.item_message)).setSwitchState(arg1);
                ((SettingItemLayout) MeetPushNotifyyActivity.this._$_findCachedViewById(ViewIds.item_match)).setSwitchState(arg2);
                ((SettingItemLayout) MeetPushNotifyyActivity.this._$_findCachedViewById(ViewIds.item_like)).setSwitchState(arg3);
                ((SettingItemLayout) MeetPushNotifyyActivity.this._$_findCachedViewById(ViewIds.item_new_visit)).setSwitchState(arg4);
                ((SettingItemLayout) MeetPushNotifyyActivity.this._$_findCachedViewById(ViewIds.item_like_post)).setSwitchState(arg5);
                ((SettingItemLayout) MeetPushNotifyyActivity.this._$_findCachedViewById(ViewIds.item_comment)).setSwitchState(arg6);
                ((SettingItemLayout) MeetPushNotifyyActivity.this._$_findCachedViewById(ViewIds.item_comment_reply)).setSwitchState(arg7);
                ((SettingItemLayout) MeetPushNotifyyActivity.this._$_findCachedViewById(ViewIds.item_comment_like)).setSwitchState(arg8);
            }
        };
        // the stored value lists the indexes of the enabled items, separated by commas
        String pushSwitches = userSettings.getPushSwitches();
        List<String> list;
        if (pushSwitches != null) {
            // Empty pieces are kept, so "0,2," gives ["0", "2", ""]; the trailing empty piece
            // never matches an index, so the trailing comma written by onStop does not affect the
            // checks below.
            list = StringsKt.split(pushSwitches, new String[]{","}, false, 0);
        } else {
            // No stored value yields a null list, and every contains check below then falls back
            // to false, leaving all eight switches off.
            list = null;
        }
        // Each item is on only when its exact index string appears as a piece; with "0,2," message
        // and like are on and the other six off.
        block.invoke(list != null ? list.contains("0") : false, list != null ? list.contains("1") : false,
                list != null ? list.contains("2") : false, list != null ? list.contains("3") : false,
                list != null ? list.contains("4") : false, list != null ? list.contains("5") : false,
                list != null ? list.contains("6") : false, list != null ? list.contains("7") : false);
        // Read back after the block runs, so these snapshot what the items report once the stored
        // value has been applied.
        this.messageSwitch = ((SettingItemLayout) _$_findCachedViewById(ViewIds.item_message)).getSwitchState();
        this.matchSwitch = ((SettingItemLayout) _$_findCachedViewById(ViewIds.item_match)).getSwitchState();
        this.likeSwitch = ((SettingItemLayout) _$_findCachedViewById(ViewIds.item_like)).getSwitchState();
        this.newVisitSwitch = ((SettingItemLayout) _$_findCachedViewById(ViewIds.item_new_visit)).getSwitchState();
        this.likePostSwitch = ((SettingItemLayout) _$_findCachedViewById(ViewIds.item_like_post)).getSwitchState();
        this.commentSwitch = ((SettingItemLayout) _$_findCachedViewById(ViewIds.item_comment)).getSwitchState();
        this.commentReplySwitch = ((SettingItemLayout) _$_findCachedViewById(ViewIds.item_comment_reply)).getSwitchState();
        this.commentLikeSwitch = ((SettingItemLayout) _$_findCachedViewById(ViewIds.item_comment_like)).getSwitchState();
    }

    /**
     * Each switch item uses this activity as its click listener, so onClick handles all eight; the
     * back icon gets its own listener.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        ((TextView) _$_findCachedViewById(ViewIds.tv_title)).setText(getString(com.funme.lite.R.string.anm));
        ((ImageView) _$_findCachedViewById(ViewIds.iv_back)).setOnClickListener(new FinishClickListener(this));
        ((SettingItemLayout) _$_findCachedViewById(ViewIds.item_message)).setOnClickListener(this);
        ((SettingItemLayout) _$_findCachedViewById(ViewIds.item_match)).setOnClickListener(this);
        ((SettingItemLayout) _$_findCachedViewById(ViewIds.item_like)).setOnClickListener(this);
        ((SettingItemLayout) _$_findCachedViewById(ViewIds.item_like_post)).setOnClickListener(this);
        ((SettingItemLayout) _$_findCachedViewById(ViewIds.item_new_visit)).setOnClickListener(this);
        ((SettingItemLayout) _$_findCachedViewById(ViewIds.item_comment)).setOnClickListener(this);
        ((SettingItemLayout) _$_findCachedViewById(ViewIds.item_comment_reply)).setOnClickListener(this);
        ((SettingItemLayout) _$_findCachedViewById(ViewIds.item_comment_like)).setOnClickListener(this);
    }

    @Override
    public void onStop() {
        // Saves on every stop, not only on destroy, so the stored value follows the switches even
        // if the activity is only backgrounded.
        super.onStop();
        // Builds the indexes of items that are on, in order, each followed by a comma except index
        // 7: message and like on gives "0,2,", all eight on gives "0,1,2,3,4,5,6,7", all off gives
        // an empty string.
        StringBuilder sb = new StringBuilder();
        if (((SettingItemLayout) _$_findCachedViewById(ViewIds.item_message)).getSwitchState()) {
            sb.append("0");
            sb.append(",");
        }
        if (((SettingItemLayout) _$_findCachedViewById(ViewIds.item_match)).getSwitchState()) {
            sb.append("1");
            sb.append(",");
        }
        if (((SettingItemLayout) _$_findCachedViewById(ViewIds.item_like)).getSwitchState()) {
            sb.append("2");
            sb.append(",");
        }
        if (((SettingItemLayout) _$_findCachedViewById(ViewIds.item_new_visit)).getSwitchState()) {
            sb.append("3");
            sb.append(",");
        }
        if (((SettingItemLayout) _$_findCachedViewById(ViewIds.item_like_post)).getSwitchState()) {
            sb.append("4");
            sb.append(",");
        }
        if (((SettingItemLayout) _$_findCachedViewById(ViewIds.item_comment)).getSwitchState()) {
            sb.append("5");
            sb.append(",");
        }
        if (((SettingItemLayout) _$_findCachedViewById(ViewIds.item_comment_reply)).getSwitchState()) {
            sb.append("6");
            sb.append(",");
        }
        // Index 7 is last, so it gets no comma; if it is off the text ends with a comma, which the
        // split in initData tolerates.
        if (((SettingItemLayout) _$_findCachedViewById(ViewIds.item_comment_like)).getSwitchState()) {
            sb.append("7");
        }
        UserSettings userSettings = UserSettings.Companion.getInstance();
        String pushSwitches = sb.toString();
        // Writes through the preference delegate at index 5 of UserSettings' delegated property
        // array; the empty string is stored as is when every switch is off.
        userSettings.pushSwitchesPref.setValue(UserSettings.delegatedProperties[5], pushSwitches);
    }

    @Override
    public void onClick(View view) {
        // Only switch items react; any other view passed here is ignored.
        if (view instanceof SettingItemLayout) {
            ((SettingItemLayout) view).toggleSwitch();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each of the eight blocks compares one item's current state with its loaded snapshot and
        // reports only a change, so toggling an item twice back to its start reports nothing.
        if (this.messageSwitch != ((SettingItemLayout) _$_findCachedViewById(ViewIds.item_message)).getSwitchState()) {
            String entrance = switchEntrance(((SettingItemLayout) _$_findCachedViewById(ViewIds.item_message)).getSwitchState());
            BaseTrackData trackData = new BaseTrackData();
            // Entrance carries the new state from switchEntrance; statistics come from StatsHelper
            // with the arguments UserProfile.Companion and 1, the same for every category.
            trackData.operateCode = "t000_push_mes_change";
            trackData.statisticsObj = StatsHelper.userStatistics(UserProfile.Companion, 1);
            trackData.entrance = entrance;
            RequestHelper.reportTrack(trackData);
        }
        // Operate codes differ per category; keep each one paired with its item when adding or
        // reordering blocks.
        if (this.matchSwitch != ((SettingItemLayout) _$_findCachedViewById(ViewIds.item_match)).getSwitchState()) {
            String entrance = switchEntrance(((SettingItemLayout) _$_findCachedViewById(ViewIds.item_match)).getSwitchState());
            BaseTrackData trackData = new BaseTrackData();
            trackData.operateCode = "t000_push_match_change";
            trackData.statisticsObj = StatsHelper.userStatistics(UserProfile.Companion, 1);
            trackData.entrance = entrance;
            RequestHelper.reportTrack(trackData);
        }
        if (this.likeSwitch != ((SettingItemLayout) _$_findCachedViewById(ViewIds.item_like)).getSwitchState()) {
            String entrance = switchEntrance(((SettingItemLayout) _$_findCachedViewById(ViewIds.item_like)).getSwitchState());
            BaseTrackData trackData = new BaseTrackData();
            trackData.operateCode = "t000_push_userlike_change";
            trackData.statisticsObj = StatsHelper.userStatistics(UserProfile.Companion, 1);
            trackData.entrance = entrance;
            RequestHelper.reportTrack(trackData);
        }
        if (this.newVisitSwitch != ((SettingItemLayout) _$_findCachedViewById(ViewIds.item_new_visit)).getSwitchState()) {
            String entrance = switchEntrance(((SettingItemLayout) _$_findCachedViewById(ViewIds.item_new_visit)).getSwitchState());
            BaseTrackData trackData = new BaseTrackData();
            trackData.operateCode = "t000_push_visit_change";
            trackData.statisticsObj = StatsHelper.userStatistics(UserProfile.Companion, 1);
            trackData.entrance = entrance;
            RequestHelper.reportTrack(trackData);
        }
        if (this.likePostSwitch != ((SettingItemLayout) _$_findCachedViewById(ViewIds.item_like_post)).getSwitchState()) {
            String entrance = switchEntrance(((SettingItemLayout) _$_findCachedViewById(ViewIds.item_like_post)).getSwitchState());
            BaseTrackData trackData = new BaseTrackData();
            trackData.operateCode = "t000_push_postlike_change";
            trackData.statisticsObj = StatsHelper.userStatistics(UserProfile.Companion, 1);
            trackData.entrance = entrance;
            RequestHelper.reportTrack(trackData);
        }
        if (this.commentSwitch != ((SettingItemLayout) _$_findCachedViewById(ViewIds.item_comment)).getSwitchState()) {
            String entrance = switchEntrance(((SettingItemLayout) _$_findCachedViewById(ViewIds.item_comment)).getSwitchState());
            BaseTrackData trackData = new BaseTrackData();
            trackData.operateCode = "t000_push_comment_change";
            trackData.statisticsObj = StatsHelper.userStatistics(UserProfile.Companion, 1);
            trackData.entrance = entrance;
            RequestHelper.reportTrack(trackData);
        }
        if (this.commentReplySwitch != ((SettingItemLayout) _$_findCachedViewById(ViewIds.item_comment_reply)).getSwitchState()) {
            String entrance = switchEntrance(((SettingItemLayout) _$_findCachedViewById(ViewIds.item_comment_reply)).getSwitchState());
            BaseTrackData trackData = new BaseTrackData();
            trackData.operateCode = "t000_push_comreply_change";
            trackData.statisticsObj = StatsHelper.userStatistics(UserProfile.Companion, 1);
            trackData.entrance = entrance;
            RequestHelper.reportTrack(trackData);
        }
        if (this.commentLikeSwitch != ((SettingItemLayout) _$_findCachedViewById(ViewIds.item_comment_like)).getSwitchState()) {
            String entrance = switchEntrance(((SettingItemLayout) _$_findCachedViewById(ViewIds.item_comment_like)).getSwitchState());
            BaseTrackData trackData = new BaseTrackData();
            trackData.operateCode = "t000_push_comlike_change";
            trackData.statisticsObj = StatsHelper.userStatistics(UserProfile.Companion, 1);
            trackData.entrance = entrance;
            RequestHelper.reportTrack(trackData);
        }
    }

    /**
     * Encodes a switch state for tracking: on gives "2", off gives "1".
     */
    public final String switchEntrance(boolean isSwitchOn) {
        return isSwitchOn ? "2" : "1";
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
        // Caches only found views; a missing id is looked up again each time and yields null.
        if (view == null && (findViewById = findViewById(i)) != null) {
            map.put(Integer.valueOf(i), findViewById);
            view = findViewById;
        }
        return view;
    }
}
