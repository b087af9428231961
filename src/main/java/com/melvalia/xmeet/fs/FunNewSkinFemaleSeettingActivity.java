/*
 * Settings hub that shows today's and total earnings and the remaining invite count, and links to
 * the price, video invitation, quick video cover and income screens. initData starts an IO
 * coroutine for the invite count, sends a show event, loads profile tags and fills in the earnings
 * text. Two EventBus subscribers refresh the invite count and the earnings on the main thread.
 * onClick passes clicks to RequestHelper.handleClick, and onClickEvent dispatches them by
 * comparing the clicked view with cached views.
 */
package com.melvalia.xmeet.fs;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.funme.lite.R;

import app.call.CallSession;
import app.obf.core.util.NoticeMarker;
import app.obf.core.util.UpDataInviteLimit;
import app.client.main.redeem.record.AuthEntrance;
import app.invite.InviteLeftUpdateCoroutine;
import d.Ooo.OO.track.BaseTrackData;
import app.ui.base.BaseActivity;
import app.util.AppUtils;
import app.friend.UserProfile;
import app.friend.Wallet;
import app.chat.callback.RequestHelper;
import app.chat.widget.ClickEventListener;
import app.res2.ViewIds;
import kotlinx.coroutines.BuildersKt;

import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Dispatchers;

import org.greenrobot.eventbus.Subscribe;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

public final class FunNewSkinFemaleSeettingActivity extends BaseActivity implements ClickEventListener {
    /**
     * Maps a view id to its view; filled on first lookup by _$_findCachedViewById, and ids not
     * found are never stored.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();

    @Override
    public void _$_clearFindViewByIdCache() {
        this.viewCache.clear();
    }

    @Override
    public View _$_findCachedViewById(int i) {
        View findViewById;
        Map<Integer, View> map = this.viewCache;
        View view = map.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View findViewById2 = findViewById(i);
        if (findViewById2 == null) {
            findViewById = null;
        } else {
            map.put(Integer.valueOf(i), findViewById2);
            findViewById = findViewById2;
        }
        return findViewById;
    }

    @Override
    public int getLayoutId() {
        return R.layout.bh;
    }

    @Override
    public void initView(Bundle bundle) {
    }

    @Override
    public void initData() {
        // The coroutine runs in GlobalScope on the IO dispatcher, so it is not tied to this
        // activity's lifecycle and is not cancelled by finish().
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new InviteLeftUpdateCoroutine(this, null));
        BaseTrackData baseTrackData = new BaseTrackData();
        baseTrackData.operateCode = "f000_chatset_show";
        RequestHelper.track(baseTrackData);
        UserProfile.Companion.getInstance().loadTags();
        // Fills in the earnings at once from the wallet's current values; each later NoticeMarker
        // event refreshes them again.
        refreshIntegral();
    }

    @Override
    public void initListener() {
        super.initListener();
        ((ImageView) _$_findCachedViewById(ViewIds.iv_back)).setOnClickListener(this);
        ((ConstraintLayout) _$_findCachedViewById(ViewIds.fl_chat_price)).setOnClickListener(this);
        ((ConstraintLayout) _$_findCachedViewById(ViewIds.fl_video_invitation)).setOnClickListener(this);
        ((ConstraintLayout) _$_findCachedViewById(ViewIds.fl_quick_video_cover)).setOnClickListener(this);
        // v_income is used as a plain View, so no cast is needed for it.
        _$_findCachedViewById(ViewIds.v_income).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        RequestHelper.handleClick(this, view);
    }

    @Override
    public void onClickEvent(View view) {
        // Each branch compares the clicked view with a cached view, and the first match wins.
        if (Intrinsics.areEqual(view, (ImageView) _$_findCachedViewById(ViewIds.iv_back))) {
            finish();
        } else if (Intrinsics.areEqual(view, (ConstraintLayout) _$_findCachedViewById(ViewIds.fl_chat_price))) {
            Intrinsics.checkNotNullParameter(this, "c");
            // Prices can't be changed while a call is running
            if (CallSession.companion.getInstance().inChannel) {
                Toast.makeText(this, AppUtils.getString(R.string.v1), 0).show();
            } else {
                startActivity(new Intent(this, MeetNewSkinChatPriiceSetActivity.class));
            }
        } else if (Intrinsics.areEqual(view, (ConstraintLayout) _$_findCachedViewById(ViewIds.fl_video_invitation))) {
            Intrinsics.checkNotNullParameter(this, "c");
            startActivity(new Intent(this, MeetNewSkinFemaleInvviteSetActivity.class));
        } else if (Intrinsics.areEqual(view, (ConstraintLayout) _$_findCachedViewById(ViewIds.fl_quick_video_cover))) {
            Intrinsics.checkNotNullParameter(this, "c");
            startActivity(new Intent(this, FunNewQuickVideoCCoverActivity.class));
        } else if (Intrinsics.areEqual(view, _$_findCachedViewById(ViewIds.v_income))) {
            // The income entry is opened with an empty string as its second argument.
            AuthEntrance.INSTANCE.openEntrance(this, "");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void upDataInviteLimit(UpDataInviteLimit upDataInviteLimit) {
        Intrinsics.checkNotNullParameter(upDataInviteLimit, "upDataInviteLimit");
        TextView textView = (TextView) _$_findCachedViewById(ViewIds.tv_people_left);
        textView.setText(upDataInviteLimit.limit + "/20");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void upDataTodayIntegral(NoticeMarker exent) {
        Intrinsics.checkNotNullParameter(exent, "exent");
        refreshIntegral();
    }

    /**
     * Both values are formatted to two decimals (3.456 becomes 3.46) and placed into the same
     * R.string.ayj template; String.format uses the default locale, so the decimal separator
     * follows the device.
     */
    public final void refreshIntegral() {
        ((TextView) _$_findCachedViewById(ViewIds.tv_today_voice_integral)).setText(getString(R.string.ayj, new Object[]{String.format("%.2f", Wallet.Companion.getInstance().reserve)}));
        ((TextView) _$_findCachedViewById(ViewIds.tv_total_video_integral)).setText(getString(R.string.ayj, new Object[]{String.format("%.2f", Float.valueOf(Wallet.Companion.getInstance().bonusBalance))}));
    }

    @Override
    public boolean userEventBus() {
        return true;
    }
}
