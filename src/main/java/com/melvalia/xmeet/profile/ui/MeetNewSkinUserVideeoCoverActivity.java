/*
 * Shows one user's video cover full screen, with that user's avatar, name, age and verification
 * badge above the video. initData reads a serialized user record from the launching intent, fills
 * the header views and starts streaming the video. A rotating loading image runs from initView
 * until the player reports that it is playing. Two action-sheet dialogs are built lazily on first
 * use. Closing with a result goes through finishWithUserId, which returns the user id to the
 * caller after a report result or from showEmptyState. Every view lookup goes through an id-keyed
 * cache.
 */
package com.melvalia.xmeet.profile.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.faceunity.nama.ui.CircleImageView;
import com.funme.lite.R;
import com.melvalia.xmeet.bean.MeetUserShoowInfo;
import com.melvalia.xmeet.player.FunMeExoPlay;
import com.melvalia.xmeet.widget.MeetLineInddicator;
import com.melvalia.xmeet.widget.imageview.FlashingDrawable;

import app.call.CallSession;
import app.meet.box.ui.ActionSheetDialog;
import app.obf.core.util.UpDataMeCancelLike;
import app.obf.core.util.UpDataMeReport;
import app.meet.common.image.GlideRequestHelper;
import app.profile.api.CoverView;
import app.moment.presenter.MomentPresenter;
import app.profile.ui.ShowVideoCoverDialogAction;
import app.profile.ui.CoverDismissAction;
import app.profile.ui.CoverActionClickListener;
import app.profile.ui.CoverBackClickListener;
import app.profile.ui.CoverDialogClickListener;
import app.profile.ui.CoverOptionsClickListener;
import app.profile.ui.CoverPlayClickListener;
import app.profile.ui.ReportVideoCoverAction;
import app.profile.ui.VideoProgressCallback;
import profile.actions.moments.MomentAdapter;
import app.ui.base.BasePresenter;
import app.ui.base.BasePresenterImpl;
import app.ui.base.MvpActivity;
import app.util.StatusBarUtils;
import app.util.ViewExtKt;
import app.res2.ViewIds;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public final class MeetNewSkinUserVideeoCoverActivity extends MvpActivity implements CoverView {
    /**
     * The message code sent to the handler 20 ms after the player reports that playback has begun.
     */
    public static final int DEFAULT_STATE = 0;
    /**
     * This is assigned only in initData, and only when the intent carries a CURRENT_ITEM extra;
     * otherwise it stays null.
     */
    public MeetUserShoowInfo userShowInfo;
    public Map<Integer, View> _$_findViewCache = new LinkedHashMap<>();
    /**
     * The default of 3 matches the fallback initData uses when the intent has no FROM_PAGE extra.
     */
    public int fromPage = 3;
    /**
     * The handler is bound to the main looper, so VideoProgressCallback handles its messages on
     * the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper(), new VideoProgressCallback(this));
    /**
     * The dialog is created on the first getValue call; onDestroy calls getValue, so it is built
     * then even if it was never shown.
     */
    public final Lazy<ActionSheetDialog> blacklistDialog = LazyKt.lazy(() -> {
        ActionSheetDialog dialog = new ActionSheetDialog(this);
        dialog.setText1(getString(R.string.l_));
        dialog.setText1Color(R.color.b5);
        dialog.showText2(getString(R.string.oe));
        dialog.setText2Color(R.color.b5);
        dialog.setCancelText(getString(R.string.m_));
        dialog.setText1Callback(new ShowVideoCoverDialogAction(dialog, this));
        dialog.setText2Callback(new ReportVideoCoverAction(dialog, this));
        return dialog;
    });
    /**
     * The first row is restyled to a 69 dp height, 12 sp text and 16 dp side padding; only the
     * second row gets a click callback.
     */
    public final Lazy<ActionSheetDialog> blockDialog = LazyKt.lazy(() -> {
        ActionSheetDialog dialog = new ActionSheetDialog(this);
        dialog.setText1(getString(R.string.iz));
        dialog.setText1Color(R.color.hg);
        ViewExtKt.setSize(dialog.getText1View(), 0, ViewExtKt.dpToPx(69.0F), 1);
        dialog.getText1View().setTextSize(12.0F);
        dialog.getText1View().setPadding(ViewExtKt.dpIntToPx(16), 0, ViewExtKt.dpIntToPx(16), 0);
        dialog.showText2(getString(R.string.add));
        dialog.setText2Color(R.color.b5);
        dialog.setCancelText(getString(R.string.m_));
        dialog.setText2Callback(new CoverDismissAction(dialog, this));
        return dialog;
    });

    @Override
    public BasePresenter createPresenter() {
        return new MomentPresenter();
    }

    /**
     * The caller receives the user id under CURRENT_USER_ID with result code 16777214; the base
     * back handling then closes the activity.
     */
    public final void finishWithUserId() {
        Intent intent = new Intent();
        intent.putExtra("CURRENT_USER_ID", userShowInfo.getUserId());
        setResult(16777214, intent);
        super.onBackPressed();
    }

    /**
     * The image spins from 0 to 359 degrees about its own centre, one linear turn per second, and
     * repeats indefinitely.
     */
    public final void startLoading() {
        RotateAnimation rotateAnimation = new RotateAnimation(0.0F, 359.0F,
                RotateAnimation.RELATIVE_TO_SELF, 0.5F,
                RotateAnimation.RELATIVE_TO_SELF, 0.5F);
        // fillAfter keeps the last rotated frame applied after the animation stops.
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setDuration(1000L);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatCount(RotateAnimation.INFINITE);
        ((ImageView) _$_findCachedViewById(ViewIds.iv_loading)).setVisibility(View.VISIBLE);
        ((ImageView) _$_findCachedViewById(ViewIds.iv_loading)).clearAnimation();
        ((ImageView) _$_findCachedViewById(ViewIds.iv_loading)).startAnimation(rotateAnimation);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        MeetUserShoowInfo info = (MeetUserShoowInfo) (intent != null ? intent.getSerializableExtra("CURRENT_ITEM")
                : null);
        // Without a user record the method returns before any view is filled or the player is
        // started, so the loading spinner keeps turning.
        if (info == null) {
            return;
        }
        userShowInfo = info;
        Intent pageIntent = getIntent();
        // This falls back to 3 both when there is no intent and when the extra is absent.
        fromPage = pageIntent != null ? pageIntent.getIntExtra("FROM_PAGE", 3) : 3;
        String avatarPath;
        // A user with no facades gets an empty path, which is still passed through toFullUrl to
        // the image loader.
        if (userShowInfo.getFacades().isEmpty()) {
            avatarPath = "";
        } else {
            avatarPath = CollectionsKt.first(userShowInfo.getFacades()).getPath();
        }
        GlideRequestHelper.with((CircleImageView) _$_findCachedViewById(ViewIds.civ_avatar))
                .load(GlideRequestHelper.toFullUrl(avatarPath))
                .placeholder(new FlashingDrawable(false))
                .into((CircleImageView) _$_findCachedViewById(ViewIds.civ_avatar));
        ((TextView) _$_findCachedViewById(ViewIds.tv_name)).setText(userShowInfo.getNickname());
        // An age of 0 hides the age view; its text is still set to "0".
        _$_findCachedViewById(ViewIds.tv_age).setVisibility(userShowInfo.getAge() != 0 ? View.VISIBLE : View.GONE);
        ((TextView) _$_findCachedViewById(ViewIds.tv_age)).setText(String.valueOf(userShowInfo.getAge()));
        // Only an authentication state of 1 shows the verified badge.
        _$_findCachedViewById(ViewIds.iv_verify)
                .setVisibility(userShowInfo.getAuthenticateState() == 1 ? View.VISIBLE : View.GONE);
        // The player follows the call session's silent flag: volume 0 when it is set, full volume
        // otherwise.
        if (CallSession.Companion.getInstance().isSilent) {
            ((FunMeExoPlay) _$_findCachedViewById(ViewIds.exo_play)).setVolume(0.0F);
        } else {
            ((FunMeExoPlay) _$_findCachedViewById(ViewIds.exo_play)).setVolume(1.0F);
        }
        FunMeExoPlay exoPlay = (FunMeExoPlay) _$_findCachedViewById(ViewIds.exo_play);
        exoPlay.setFullVideoAspectRatio(true);
        // Caching is switched off before the URL is set and playback starts.
        exoPlay.cacheEnabled = false;
        String videoCover = userShowInfo.getVideoCover();
        // Playback starts only when the user has a video cover and it resolves to a non-null full
        // URL; otherwise the spinner is left running.
        if (videoCover != null) {
            String url = GlideRequestHelper.toFullUrl(videoCover);
            if (url != null) {
                exoPlay.setUrl(url);
                // When the first frames play, the spinner is stopped and hidden, and DEFAULT_STATE
                // is posted to the handler after 20 ms.
                exoPlay.setPlayingCallback(() -> {
                    ((ImageView) _$_findCachedViewById(ViewIds.iv_loading)).clearAnimation();
                    _$_findCachedViewById(ViewIds.iv_loading).setVisibility(View.GONE);
                    handler.sendEmptyMessageDelayed(DEFAULT_STATE, 20L);
                    return Unit.INSTANCE;
                });
                // When the video ends, the play icon is shown again.
                exoPlay.setFinishCallback(() -> {
                    _$_findCachedViewById(ViewIds.iv_play).setVisibility(View.VISIBLE);
                    return Unit.INSTANCE;
                });
                exoPlay.start();
            }
        }
    }

    @Override
    public void initListener() {
        ((ImageView) _$_findCachedViewById(ViewIds.iv_close)).setOnClickListener(new CoverBackClickListener(this));
        ((ImageView) _$_findCachedViewById(ViewIds.iv_more)).setOnClickListener(new CoverOptionsClickListener(this));
        ((ConstraintLayout) _$_findCachedViewById(ViewIds.cl_info)).setOnClickListener(new CoverDialogClickListener(this));
        ((ImageView) _$_findCachedViewById(ViewIds.ll_chat)).setOnClickListener(new CoverActionClickListener(this));
        ((FunMeExoPlay) _$_findCachedViewById(ViewIds.exo_play)).setOnClickListener(new CoverPlayClickListener(this));
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The presenter is created and attached here, so the activity acts as its view before any
        // other lifecycle step uses it.
        presenter = createPresenter();
        ((BasePresenterImpl) presenter).attachView(this);
        MeetLineInddicator indicator = (MeetLineInddicator) _$_findCachedViewById(ViewIds.lid);
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
        // The top margin clears the status bar because the activity is full screen; for example, a
        // 72 px status bar at density 3 gives 12 + 72 = 84 px.
        ViewExtKt.setMargins(indicator, 0, ViewExtKt.dpIntToPx(4) + statusBarHeight, 0, 0, 13);
        startLoading();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1000 returning RESULT_OK counts: a report event carrying the user id as a
        // string is posted, then the activity closes with the id as its result.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            EventBus.getDefault().post(new UpDataMeReport(String.valueOf(userShowInfo.getUserId())));
            finishWithUserId();
        }
    }

    @Override
    public void onDestroy() {
        // Both dialogs are dismissed and the player is released so no window or player outlives
        // the activity.
        super.onDestroy();
        blacklistDialog.getValue().dismiss();
        blockDialog.getValue().dismiss();
        ((FunMeExoPlay) _$_findCachedViewById(ViewIds.exo_play)).release();
        ((ImageView) _$_findCachedViewById(ViewIds.iv_loading)).clearAnimation();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Nothing happens unless the video is playing; if it is, playback pauses, the play icon
        // appears, and any visible spinner is stopped and hidden.
        if (((FunMeExoPlay) _$_findCachedViewById(ViewIds.exo_play)).isPlaying()) {
            _$_findCachedViewById(ViewIds.iv_play).setVisibility(View.VISIBLE);
            ((FunMeExoPlay) _$_findCachedViewById(ViewIds.exo_play)).pause();
            if (_$_findCachedViewById(ViewIds.iv_loading).getVisibility() == View.VISIBLE) {
                ((ImageView) _$_findCachedViewById(ViewIds.iv_loading)).clearAnimation();
                _$_findCachedViewById(ViewIds.iv_loading).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showEmptyState() {
        // A cancel-like event for this user is posted before the activity closes and returns the
        // user id.
        EventBus.getDefault().post(new UpDataMeCancelLike(String.valueOf(userShowInfo.getUserId())));
        finishWithUserId();
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        _$_findViewCache.clear();
    }

    @Override
    public View _$_findCachedViewById(int id) {
        // A cache hit returns at once; on a miss findViewById runs and only a non-null result is
        // stored, so an id missing from the layout is looked up again on every call.
        Map<Integer, View> cache = _$_findViewCache;
        View view = cache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                cache.put(id, view);
            } else {
                view = null;
            }
        }
        return view;
    }

    @Override
    public void showImageList(ArrayList<MomentAdapter.MomentDate> list) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.d5;
    }

    @Override
    public boolean isFullScreen() {
        // Full screen is why initView offsets the indicator by the status bar height.
        return true;
    }
}
