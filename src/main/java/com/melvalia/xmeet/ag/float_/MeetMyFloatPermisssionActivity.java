/*
 * Dialog-like activity that asks the user for the draw-over-other-apps permission. start launches
 * it from any context, and initView wires the confirm and cancel buttons to the permission
 * listeners. onActivityResult closes it and tells CallSession to refresh its service state once
 * the permission is actually granted.
 */
package com.melvalia.xmeet.ag.float_;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.gift.helper.GiftUtils;
import app.call.CallSession;
import app.floatview.FloatPermissionCloseListener;
import app.floatview.FloatPermissionRequestListener;
import app.ui.base.BaseActivity;
import app.util.Logger2;
import app.res2.ViewIds;
import app.common.view.CommonHelpers;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

public final class MeetMyFloatPermisssionActivity extends BaseActivity {
    public static final int NO_FLAGS;
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public final int requestCode = 109;

    static {
        NO_FLAGS = 0;
    }

    public static final void start(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Logger2.LogPrinter logPrinter = Logger2.companion;
        Logger2.LogPrinter.log("FloatPermissionActivity",
                CommonHelpers.newBuilder("start float permission activity by ").append(context.getClass().getSimpleName()).toString());
        Intent intent = new Intent(context, MeetMyFloatPermisssionActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets a non-activity context start it; FLAG_ACTIVITY_CLEAR_TOP
        // clears anything above an existing instance of it in the task.
        intent.addFlags(268435456);
        intent.addFlags(67108864);
        context.startActivity(intent);
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        this.viewCache.clear();
    }

    @Override
    public View _$_findCachedViewById(int id) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(Integer.valueOf(id));
        if (view == null) {
            View found = findViewById(id);
            if (found != null) {
                map.put(Integer.valueOf(id), found);
                view = found;
            } else {
                view = null;
            }
        }
        return view;
    }

    @Override
    public int getLayoutId() {
        return com.funme.lite.R.layout.bi;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView(Bundle bundle) {
        TextView textView = (TextView) _$_findCachedViewById(ViewIds.button);
        textView.setOnClickListener(new FloatPermissionRequestListener(this));
        ((TextView) _$_findCachedViewById(ViewIds.cancel)).setOnClickListener(new FloatPermissionCloseListener(this));
        // Touches outside the window don't close it, and onBackPressed is empty, so the activity
        // closes only through the buttons' listeners or a granted permission.
        setFinishOnTouchOutside(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Results for other request codes, or a return without the permission, leave the activity
        // open.
        if (requestCode == this.requestCode && GiftUtils.canDrawOverlays(this)) {
            finish();
            CallSession.companion.getInstance().notifyServiceState();
        }
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void onCreate(Bundle bundle) {
        // FEATURE_NO_TITLE is requested before super.onCreate because window features must be set
        // before any content is added.
        supportRequestWindowFeature(1);
        super.onCreate(bundle);
        Logger2.LogPrinter logPrinter = Logger2.companion;
        Logger2.LogPrinter.log("FloatPermissionActivity", "onCreate");
    }
}
