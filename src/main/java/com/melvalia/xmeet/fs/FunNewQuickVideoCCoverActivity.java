/*
 * Lets the user record or pick a quick video cover, preview it in an embedded player, and save,
 * replace or delete it. initView creates a VideoCoverPresenter and attaches this activity to it,
 * and initData asks the presenter to start recording. The presenter reports back through the
 * CallSessionView callbacks onRecordStart, showEmptyCover and onRecordFinished, which swap the
 * preview and add panels and choose whether Save or Delete is shown. onClick hands each click to
 * RequestHelper.handleClick, and onClickEvent compares the clicked view with cached views to open
 * one of the three lazily built dialogs or to release the player and request the result. Back,
 * from the button or the key, goes through handleBack, which asks about saving only when the
 * presenter reports a recording.
 */
package com.melvalia.xmeet.fs;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.funme.lite.R;
import com.melvalia.xmeet.player.FunMeExoPlay;

import app.invite.DeleteVideoAction;
import app.invite.FinishActivityAction;
import app.invite.NoOpAction;
import app.invite.PublishCoverAction;
import app.invite.ApplyCoverAction;
import app.invite.SaveIntroAction;
import app.meet.call.view.CallSessionView;
import meet.presenter.VideoCoverPresenter;
import app.ui.pickerdialog.VideoCoverView;
import app.meet.box.ui.ActionSheetDialog;
import app.ui.dialog3.CommonDialog;
import app.ui.base.BasePresenter;
import app.ui.base.BasePresenterImpl;
import app.ui.base.MvpActivity;
import app.chat.callback.RequestHelper;
import app.chat.widget.ClickEventListener;
import app.res2.ViewIds;

import kotlin.LazyKt;
import kotlin.Lazy;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.functions.Function0;

/**
 * Screen for recording or choosing the quick video cover. Views are found through a per-instance
 * cache. The three dialogs are held as Lazy values and are only reached through getValue().
 */
public final class FunNewQuickVideoCCoverActivity extends MvpActivity implements CallSessionView, ClickEventListener {
    public static final int INITIAL_STATE = 0;
    /**
     * Maps a view id to the view findViewById returned for it; filled on first lookup by
     * _$_findCachedViewById and emptied by _$_clearFindViewByIdCache.
     */
    public Map<Integer, View> viewCache10;
    /**
     * Built on the first getValue() by ImagePickerSheetFactory; both the add icon and the replace
     * text show this same sheet instance.
     */
    public final Lazy imagePickerSheet;
    /**
     * Built on the first getValue(); its OK button runs DeleteVideoAction and its cancel button
     * runs the shared no-op action.
     */
    public final Lazy deleteVideoDialog;
    /**
     * Shown only from handleBack, and only when the presenter reports a recording.
     */
    public final Lazy saveChangesDialog;

    public FunNewQuickVideoCCoverActivity() {
        // Must exist before any view lookup, because _$_findCachedViewById reads this map.
        viewCache10 = new LinkedHashMap<>();
        // Sheet offering to record a new video or pick one from the album
        final class ImagePickerSheetFactory extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                // The first entry (open video) runs ApplyCoverAction, the second (open album) runs
                // PublishCoverAction, and cancel runs the no-op action, each bound to this
                // activity.
                ActionSheetDialog actionSheetDialog = new ActionSheetDialog(FunNewQuickVideoCCoverActivity.this);
                FunNewQuickVideoCCoverActivity activity = FunNewQuickVideoCCoverActivity.this;
                String string = activity.getString(R.string.nc);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.chat_image_open_video)");
                actionSheetDialog.setText1(string);
                String openAlbumText = activity.getString(R.string.n_);
                Intrinsics.checkNotNullExpressionValue(openAlbumText, "getString(R.string.chat_image_open_album)");
                actionSheetDialog.showText2(openAlbumText);
                String cancelText = activity.getString(R.string.kw);
                Intrinsics.checkNotNullExpressionValue(cancelText, "getString(R.string.cancel)");
                actionSheetDialog.setCancelText(cancelText);
                actionSheetDialog.setText1Callback(new ApplyCoverAction(activity));
                actionSheetDialog.setText2Callback(new PublishCoverAction(activity));
                actionSheetDialog.setCancelCallback(NoOpAction.INSTANCE);
                return actionSheetDialog;
            }

            public ImagePickerSheetFactory() {
                super(0);
            }
        }
        // The lazy wrapper defers getString and dialog construction until first use, because an
        // Activity has no base context yet while its constructor runs.
        imagePickerSheet = LazyKt.lazy(new ImagePickerSheetFactory());
        // Confirmation before deleting the current video
        final class DeleteVideoDialogFactory extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                CommonDialog commonDialog = new CommonDialog(FunNewQuickVideoCCoverActivity.this);
                FunNewQuickVideoCCoverActivity activity = FunNewQuickVideoCCoverActivity.this;
                String string = activity.getString(R.string.kw);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.cancel)");
                commonDialog.setCancelText(string);
                String yesText = activity.getString(R.string.azh);
                Intrinsics.checkNotNullExpressionValue(yesText, "getString(R.string.yes)");
                commonDialog.setOkText(yesText);
                String deleteMessage = activity.getString(R.string.sp);
                Intrinsics.checkNotNullExpressionValue(deleteMessage, "getString(R.string.delete_video_intro)");
                commonDialog.setMessage(deleteMessage);
                // Cancel runs the no-op action; OK hands this activity to DeleteVideoAction.
                commonDialog.cancelCallback = NoOpAction.INSTANCE;
                commonDialog.okCallback = new DeleteVideoAction(activity);
                return commonDialog;
            }

            public DeleteVideoDialogFactory() {
                super(0);
            }
        }
        deleteVideoDialog = LazyKt.lazy(new DeleteVideoDialogFactory());
        // Asks whether unsaved changes should be kept when leaving
        final class SaveChangesDialogFactory extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                CommonDialog commonDialog = new CommonDialog(FunNewQuickVideoCCoverActivity.this);
                FunNewQuickVideoCCoverActivity activity = FunNewQuickVideoCCoverActivity.this;
                String string = activity.getString(R.string.ac2);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.no)");
                commonDialog.setCancelText(string);
                String saveText = activity.getString(R.string.all);
                Intrinsics.checkNotNullExpressionValue(saveText, "getString(R.string.save)");
                commonDialog.setOkText(saveText);
                String saveChangeMessage = activity.getString(R.string.alm);
                Intrinsics.checkNotNullExpressionValue(saveChangeMessage, "getString(R.string.save_change)");
                commonDialog.setMessage(saveChangeMessage);
                // The negative button (no) runs FinishActivityAction and the positive button
                // (save) runs SaveIntroAction, both bound to this activity.
                commonDialog.cancelCallback = new FinishActivityAction(activity);
                commonDialog.okCallback = new SaveIntroAction(activity);
                return commonDialog;
            }

            public SaveChangesDialogFactory() {
                super(0);
            }
        }
        saveChangesDialog = LazyKt.lazy(new SaveChangesDialogFactory());
    }

    /**
     * Launcher used by other screens; the Kotlin null check throws at once when c is null.
     */
    public static final void start(Context c) {
        Intrinsics.checkNotNullParameter(c, "c");
        c.startActivity(new Intent(c, FunNewQuickVideoCCoverActivity.class));
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        this.viewCache10.clear();
    }

    /**
     * Returns the cached view for id, or looks it up with findViewById and caches only non-null
     * results, so an id that is not in the layout is looked up again on every call and yields
     * null.
     */
    @Override
    public View _$_findCachedViewById(int id) {
        View result;
        Map<Integer, View> map = this.viewCache10;
        View view = map.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        View found = findViewById(id);
        if (found == null) {
            result = null;
        } else {
            map.put(Integer.valueOf(id), found);
            result = found;
        }
        return result;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ck;
    }

    @Override
    public void initData() {
        // The loading indicator is shown before recording starts; the presenter field is assigned
        // only in initView, hence the null check.
        showLoading();
        VideoCoverPresenter videoCoverPresenter = (VideoCoverPresenter) this.presenter;
        if (videoCoverPresenter != null) {
            videoCoverPresenter.startRecording();
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        ((ImageView) _$_findCachedViewById(ViewIds.iv_back)).setOnClickListener(this);
        ((ImageView) _$_findCachedViewById(ViewIds.iv_add)).setOnClickListener(this);
        ((TextView) _$_findCachedViewById(ViewIds.tv_replace)).setOnClickListener(this);
        ((TextView) _$_findCachedViewById(ViewIds.tv_save)).setOnClickListener(this);
        ((TextView) _$_findCachedViewById(ViewIds.tv_delete)).setOnClickListener(this);
    }

    @Override
    public void initView(Bundle bundle) {
        // Stores the new presenter in the inherited presenter field and attaches this activity as
        // its view; every later method reads that field and casts it to VideoCoverPresenter.
        FunNewQuickVideoCCoverActivity funNewQuickVideoCCoverActivity = this;
        ((BasePresenterImpl) (this.presenter = createPresenter())).attachView(funNewQuickVideoCCoverActivity);
        // The player's play control is a VideoCoverView built from this activity and the same
        // player view.
        FunMeExoPlay funMeExoPlay = (FunMeExoPlay) _$_findCachedViewById(ViewIds.mep_view);
        FunMeExoPlay funMeExoPlay2 = (FunMeExoPlay) _$_findCachedViewById(ViewIds.mep_view);
        Intrinsics.checkNotNullExpressionValue(funMeExoPlay2, "mep_view");
        funMeExoPlay.setPlayControl(new VideoCoverView(funNewQuickVideoCCoverActivity, funMeExoPlay2));
    }

    public final void handleBack() {
        boolean hasRecording;
        VideoCoverPresenter videoCoverPresenter = (VideoCoverPresenter) this.presenter;
        // A null presenter counts as having no recording, so the activity simply finishes.
        if (videoCoverPresenter == null || !videoCoverPresenter.hasRecording()) {
            hasRecording = false;
        } else {
            hasRecording = true;
        }
        if (hasRecording) {
            ((CommonDialog) this.saveChangesDialog.getValue()).show();
        } else {
            finish();
        }
    }

    /**
     * Each call builds a new presenter bound to this activity; initView stores the result.
     */
    @Override
    public BasePresenter createPresenter() {
        return new VideoCoverPresenter(this);
    }

    @Override
    public void onRecordStart() {
        // Shown when recording starts and carries the maximum video duration message.
        String string = getString(R.string.awv);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.video_duration_max)");
        RequestHelper.showToast(this, string, 0, 2, null);
    }

    /**
     * Hides the preview panel (GONE) and shows the add panel, the reverse of what onRecordFinished
     * does.
     */
    @Override
    public void showEmptyCover() {
        ((LinearLayout) _$_findCachedViewById(ViewIds.ll_preview)).setVisibility(8);
        ((LinearLayout) _$_findCachedViewById(ViewIds.ll_add)).setVisibility(0);
    }

    @Override
    public void onRecordFinished(int i, String localVideoCover, boolean unsaved) {
        Intrinsics.checkNotNullParameter(localVideoCover, "localVideoCover");
        ((LinearLayout) _$_findCachedViewById(ViewIds.ll_preview)).setVisibility(0);
        ((LinearLayout) _$_findCachedViewById(ViewIds.ll_add)).setVisibility(8);
        // Status 1 shows the tip in white with R.string.aie, status 3 shows it in #FF4E4E with
        // R.string.al9, and any other value hides the tip.
        if (i != 1) {
            if (i != 3) {
                ((TextView) _$_findCachedViewById(ViewIds.tv_video_tip)).setVisibility(8);
            } else {
                ((TextView) _$_findCachedViewById(ViewIds.tv_video_tip)).setVisibility(0);
                ((TextView) _$_findCachedViewById(ViewIds.tv_video_tip)).setTextColor(Color.parseColor("#FF4E4E"));
                ((TextView) _$_findCachedViewById(ViewIds.tv_video_tip)).setText(getString(R.string.al9));
            }
        } else {
            ((TextView) _$_findCachedViewById(ViewIds.tv_video_tip)).setVisibility(0);
            ((TextView) _$_findCachedViewById(ViewIds.tv_video_tip)).setTextColor(Color.parseColor("#FFFFFF"));
            ((TextView) _$_findCachedViewById(ViewIds.tv_video_tip)).setText(getString(R.string.aie));
        }
        FunMeExoPlay funMeExoPlay = (FunMeExoPlay) _$_findCachedViewById(ViewIds.mep_view);
        // The local path goes through RequestHelper.resolveMediaUrl before it reaches the player.
        funMeExoPlay.setUrl(RequestHelper.resolveMediaUrl(localVideoCover));
        // An unsaved video shows Save and hides Delete, and a saved one does the reverse, so
        // exactly one of the two buttons is visible after each call.
        if (unsaved) {
            ((TextView) _$_findCachedViewById(ViewIds.tv_delete)).setVisibility(8);
            ((TextView) _$_findCachedViewById(ViewIds.tv_save)).setVisibility(0);
            return;
        }
        ((TextView) _$_findCachedViewById(ViewIds.tv_delete)).setVisibility(0);
        ((TextView) _$_findCachedViewById(ViewIds.tv_save)).setVisibility(8);
    }

    @Override
    public void onClick(View view) {
        // Every click registered in initListener arrives here and is passed, with this listener,
        // to RequestHelper.handleClick.
        RequestHelper.handleClick(this, view);
    }

    @Override
    public void onClickEvent(View view) {
        // Each branch compares the clicked view with a cached view, and the first match wins; add
        // and replace open the same picker sheet.
        if (Intrinsics.areEqual(view, (ImageView) _$_findCachedViewById(ViewIds.iv_back))) {
            handleBack();
        } else if (Intrinsics.areEqual(view, (ImageView) _$_findCachedViewById(ViewIds.iv_add))) {
            ((ActionSheetDialog) this.imagePickerSheet.getValue()).show();
        } else if (Intrinsics.areEqual(view, (TextView) _$_findCachedViewById(ViewIds.tv_replace))) {
            ((ActionSheetDialog) this.imagePickerSheet.getValue()).show();
        } else if (Intrinsics.areEqual(view, (TextView) _$_findCachedViewById(ViewIds.tv_delete))) {
            ((CommonDialog) this.deleteVideoDialog.getValue()).show();
        } else if (Intrinsics.areEqual(view, (TextView) _$_findCachedViewById(ViewIds.tv_save))) {
            ((FunMeExoPlay) _$_findCachedViewById(ViewIds.mep_view)).release();
            // Saving releases the player first and then calls requestResult(null), which is
            // skipped when no presenter is set.
            VideoCoverPresenter videoCoverPresenter = (VideoCoverPresenter) this.presenter;
            if (videoCoverPresenter != null) {
                videoCoverPresenter.requestResult(null);
            }
        }
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        // Only the back key (KEYCODE_BACK, 4) is intercepted; returning true consumes it, so the
        // default handling does not also finish the activity.
        if (i != 4) {
            return super.onKeyDown(i, keyEvent);
        }
        handleBack();
        return true;
    }

    @Override
    public void onPause() {
        // The player is released on every pause, not only when leaving; the save click also
        // releases it.
        super.onPause();
        ((FunMeExoPlay) _$_findCachedViewById(ViewIds.mep_view)).release();
    }
}
