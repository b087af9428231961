/*
 * Lets the user pick one of three broadcast settings with radio buttons and saves the pick when
 * the screen closes. initView records a show event and checks the button that matches
 * BroadcastManager's current setting. It also fills two description texts from FeatureRegistry's
 * broadcast config. finish, reached from the back image through onClick or from any other close,
 * maps the checked button to 1, 2 or 3. It records a click event for choices 2 and 3 and writes
 * the value through BroadcastManager before closing. Views are found through a lazily filled
 * id-to-view cache.
 */
package com.melvalia.xmeet.broadcast;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.funme.lite.R;

import app.common.view.CommonHelpers;
import app.friend.UserProfile;
import app.config2.FeatureRegistry;
import app.push.broadcast.BroadcastManager;
import app.chat.callback.RequestHelper;
import d.Ooo.OO.track.BaseTrackData;
import app.ui.base.BaseActivity;
import app.res2.ViewIds;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

public final class FunNewSkinBroadccastActivity extends BaseActivity implements View.OnClickListener {
    public FunNewSkinBroadccastActivity() {
    }

    @Override
    public int getStatusBarColor() {
        return Color.WHITE;
    }

    @Override
    public int getLayoutId() {
        return R.layout.af;
    }

    @Override
    public void initData() {
    }

    @Override
    public void finish() {
        // If the radio group is not in the layout, nothing is tracked or saved, and the activity
        // still closes.
        if (((RadioGroup)_$_findCachedViewById(ViewIds.broadcast_radio_group)) != null) {
            BroadcastManager broadcastManager = BroadcastManager.INSTANCE;
            RadioGroup radioGroup = (RadioGroup) _$_findCachedViewById(ViewIds.broadcast_radio_group);
            Intrinsics.checkNotNullExpressionValue(radioGroup, "broadcast_radio_group");
            int value = 1;
            // Each branch compares the group's checked id with one button's id. With nothing
            // checked, RadioGroup reports -1, which matches neither the first nor the second
            // button. The else branch then saves 3 and sends the refuse event.
            if (radioGroup.getCheckedRadioButtonId() == ((RadioButton) _$_findCachedViewById(ViewIds.rbt_1)).getId()) {
                // the first option keeps value 1 and is not tracked
            } else if (radioGroup.getCheckedRadioButtonId() == ((RadioButton) _$_findCachedViewById(ViewIds.rbt_2)).getId()) {
                // A click event is sent each time finish runs with this choice, not only when the
                // choice changes.
                BaseTrackData trackData = new BaseTrackData();
                trackData.code = "t000_radio_anonymity";
                trackData.params = CommonHelpers.toParams(UserProfile.current, 1);
                RequestHelper.triggerClickTracker(trackData);
                value = 2;
            } else {
                BaseTrackData trackData = new BaseTrackData();
                trackData.code = "t000_radio_refuse";
                trackData.params = CommonHelpers.toParams(UserProfile.current, 1);
                RequestHelper.triggerClickTracker(trackData);
                value = 3;
            }
            Objects.requireNonNull(broadcastManager);
            // stores the choice through the manager's delegated property
            BroadcastManager.broadcastSettingDelegate.setValue(BroadcastManager.delegatedProperties[0], value);
        }
        super.finish();
    }

    @Override
    public void initView(Bundle bundle) {
        BaseTrackData trackData = new BaseTrackData();
        trackData.code = "f000_radio_intro_show";
        trackData.params = CommonHelpers.toParams(UserProfile.current, 1);
        RequestHelper.triggerClickTracker(trackData);
        ((ImageView)_$_findCachedViewById(ViewIds.iv_back)).setOnClickListener(this);
        // Stored values 1 to 3 check the matching button. Any other value leaves all three
        // unchecked, and finish would then save 3 unless the user picks one.
        switch (BroadcastManager.INSTANCE.getBroadcastSetting()) {
            case 1:
                ((RadioButton)_$_findCachedViewById(ViewIds.rbt_1)).setChecked(true);
                break;
            case 2:
                ((RadioButton)_$_findCachedViewById(ViewIds.rbt_2)).setChecked(true);
                break;
            case 3:
                ((RadioButton)_$_findCachedViewById(ViewIds.rbt_3)).setChecked(true);
                break;
        }
        FeatureRegistry featureRegistry = FeatureRegistry.INSTANCE;

        // The first description gets the first and third config values. The second description
        // gets the second value twice and then doubled. For example, a second value of 5 gives the
        // arguments 5, 5 and 10.
        int first_value = featureRegistry.getBroadcastConfig().getFirstValue();
        int second_value = featureRegistry.getBroadcastConfig().getSecondValue();
        int third_value = featureRegistry.getBroadcastConfig().getThirdValue();
        ((TextView)_$_findCachedViewById(ViewIds.tv_des_1)).setText(getString(R.string.jq,first_value,  third_value));
        ((TextView)_$_findCachedViewById(ViewIds.tv_des_2)).setText(getString(R.string.jr,second_value,  second_value, second_value*2));
    }

    @Override
    public void onClick(View view) {
        // Only the back image is handled, and other views passed here are ignored. Closing this
        // way saves the choice through finish.
        if (Intrinsics.areEqual(view, (ImageView)_$_findCachedViewById(ViewIds.iv_back))) {
            finish();
        }
    }



    /**
     * Maps view ids to views already found and stores only non-null results.
     * _$_clearFindViewByIdCache empties it.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public void _$_clearFindViewByIdCache() {
        viewCache.clear();
    }

    @Override
    public View _$_findCachedViewById(int i) {
        Map<Integer, View> map = viewCache;
        View view = map.get(i);
        // On a miss, findViewById runs. A null result is not cached, so the next lookup for that
        // id searches the layout again.
        if (view == null) {
            view = findViewById(i);
            if (view != null) {
                map.put(i, view);
            } else {
                view = null;
            }
        }
        return view;
    }

}
