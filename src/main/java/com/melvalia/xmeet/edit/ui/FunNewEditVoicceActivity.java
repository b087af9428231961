/*
 * Screen for recording, replaying, deleting and saving a voice introduction for a user profile.
 * The record button's state drives onClick: idle starts recording after the audio permission is
 * granted, recording stops once enough seconds have passed, recorded starts playback, and playing
 * stops it. Saving writes the recorded path into the profile passed in the intent and sends it
 * through the presenter. showProfile then uses pendingAction to treat the answer as a save or a
 * delete and updates the UI. The recorder and the shared player are created lazily. The player
 * listener is added in onResume and removed in onPause. When the voice changed, leaving returns
 * RESULT_OK with the profile's voice path.
 */
package com.melvalia.xmeet.edit.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvalia.xmeet.bean.LikeEditUserProffileRequest;
import com.melvalia.xmeet.register.ui.FunmeRecoordButton;

import app.common.text.builder.StringBuilders;
import app.ui.dialog3.CommonDialog;
import app.ui.dialog4.PermissionHelper;
import app.ui.base.BasePresenter;
import app.ui.base.BasePresenterImpl;
import app.ui.base.MvpActivity;
import app.util.ViewExtKt;
import app.call.CallSession;
import app.chat.callback.ChatHelperKt;
import app.chat.util.SoundPlayer;
import app.chat.util.VoiceRecorder;
import d.Ooo.OO.face.api.EditProfileApi;
import d.Ooo.OO.face.api.EditProfileView;
import app.meet.edit.listeners.BackClickListener;
import app.meet.edit.listeners.LoadingDialog;
import app.meet.edit.listeners.NoOpAction;
import app.meet.edit.listeners.VoiceRecordEventListener;
import app.meet.edit.listeners.VoiceRecordProgressListener;
import app.meet.edit.listeners.VoiceResetTask;
import app.profile.edit.ProfileEditPresenter;
import app.image.OssUploader;
import d.Ooo.OO.track.BaseTrackData;
import app.res2.ViewIds;

import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FunNewEditVoicceActivity extends MvpActivity implements EditProfileView, View.OnClickListener {
    public static final int INITIAL_STATE;
    /**
     * showProfile treats 1 as a finished save and 2 as a deletion; onClick sets 1 just before
     * saving.
     */
    public int pendingAction;
    /**
     * Once true, onBackPressed returns a result with the current voice path instead of a plain
     * back.
     */
    public boolean voiceChanged;
    public LikeEditUserProffileRequest userProfile;
    /**
     * Seconds recorded so far. Leaving needs at least 1 and stopping needs at least 5; it is reset
     * to 0 after a delete.
     */
    public int recordSeconds;
    public VoiceRecorder.RecordData recordedVoice;
    public String voicePath;
    /**
     * Makes the too-short toast appear once per recording; it is cleared when a new recording
     * starts and after a successful stop.
     */
    public boolean tooShortWarned;
    /**
     * Time of the last accepted tap, used by the 300 ms guard in onClick.
     */
    public long lastClickTime;
    public Map<Integer, View> viewCache;
    /**
     * The recorder and player are only created on first use through getRecorder and
     * getPlayerManager.
     */
    public final Lazy recorderHolder = LazyKt.lazy(RecorderFactory.INSTANCE);
    public final Lazy playerHolder = LazyKt.lazy(PlayerFactory.INSTANCE);
    public final SoundPlayer.PlaybackListener playListener = new SoundPlayer.PlaybackListener() {
        @Override
        public void onFinish() {
            ((FunmeRecoordButton) FunNewEditVoicceActivity.this._$_findCachedViewById(ViewIds.bt_record)).stopPlayback();
            ((TextView) FunNewEditVoicceActivity.this._$_findCachedViewById(ViewIds.tv_second)).setTextColor(FunNewEditVoicceActivity.this.getResources().getColor(com.funme.lite.R.color.dr));
        }

        @Override
        public void onProgress(long j) {
        }

        @Override
        public void onStart() {
            // When playback starts, its duration is logged and given to the button as its play
            // limit before the button enters playback mode.
            StringBuilder builder = StringBuilders.newBuilder("准备好了,语音长度是：");
            FunNewEditVoicceActivity activity = FunNewEditVoicceActivity.this;
            int initialState = FunNewEditVoicceActivity.INITIAL_STATE;
            ViewExtKt.logInfo(this, builder.append((long) activity.getPlayerManager().player.getDuration()).toString());
            ((FunmeRecoordButton) FunNewEditVoicceActivity.this._$_findCachedViewById(ViewIds.bt_record)).maxPlaySecond = FunNewEditVoicceActivity.this.getPlayerManager().player.getDuration();
            ((TextView) FunNewEditVoicceActivity.this._$_findCachedViewById(ViewIds.tv_second)).setTextColor(Color.parseColor("#FF1A1A1A"));
            ((FunmeRecoordButton) FunNewEditVoicceActivity.this._$_findCachedViewById(ViewIds.bt_record)).startPlayback();
        }
    };
    /**
     * Both dialogs are built on first show and then reused.
     */
    public final Lazy deleteDialog;
    public final Lazy loadingDialog;

    static {
        INITIAL_STATE = 0;
    }

    public FunNewEditVoicceActivity() {
        super();
        viewCache = new LinkedHashMap<>();
        // dialog that asks before deleting the recorded voice
        final class DialogFactory extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                CommonDialog dialog = new CommonDialog(FunNewEditVoicceActivity.this);
                FunNewEditVoicceActivity activity = FunNewEditVoicceActivity.this;
                dialog.setTitleRes(com.funme.lite.R.string.kw);
                dialog.setCancelTextRes(com.funme.lite.R.string.sg);
                dialog.setOkTextRes(com.funme.lite.R.string.aya);
                // The OK button runs VoiceResetTask with this activity and dialog; cancel does
                // nothing.
                dialog.okCallback = new VoiceResetTask(activity, dialog);
                dialog.cancelCallback = NoOpAction.INSTANCE;
                return dialog;
            }

            public DialogFactory() {
                super(0);
            }
        }
        deleteDialog = LazyKt.lazy(new DialogFactory());
        final class LoadingDialogFactory extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return new LoadingDialog(FunNewEditVoicceActivity.this, com.funme.lite.R.string.a4o, null);
            }

            public LoadingDialogFactory() {
                super(0);
            }
        }
        loadingDialog = LazyKt.lazy(new LoadingDialogFactory());
    }

    public final SoundPlayer getPlayerManager() {
        return (SoundPlayer) this.playerHolder.getValue();
    }

    public final VoiceRecorder getRecorder() {
        return (VoiceRecorder) this.recorderHolder.getValue();
    }

    /**
     * State 0 means no voice: the counter shows "0s", next is INVISIBLE (4), delete is GONE (8)
     * and the button goes to state 1. State 1 means a saved or loaded voice: delete is shown and
     * next hidden. State 2 means a fresh recording: next and delete are both VISIBLE (0). Other
     * values change nothing.
     */
    public final void updateRecordState(int state) {
        if (state != 0) {
            if (state != 1) {
                if (state == 2) {
                    ((ImageView) _$_findCachedViewById(ViewIds.iv_audio_next)).setVisibility(0);
                    ((ImageView) _$_findCachedViewById(ViewIds.btn_voice_delete)).setVisibility(0);
                    ((FunmeRecoordButton) _$_findCachedViewById(ViewIds.bt_record)).setState(3);
                }
                return;
            }
            ((ImageView) _$_findCachedViewById(ViewIds.iv_audio_next)).setVisibility(4);
            ((ImageView) _$_findCachedViewById(ViewIds.btn_voice_delete)).setVisibility(0);
            ((FunmeRecoordButton) _$_findCachedViewById(ViewIds.bt_record)).setState(3);
            return;
        }
        ((TextView) _$_findCachedViewById(ViewIds.tv_second)).setText("0s");
        ((TextView) _$_findCachedViewById(ViewIds.tv_second)).setTextColor(getResources().getColor(com.funme.lite.R.color.dr));
        ((ImageView) _$_findCachedViewById(ViewIds.iv_audio_next)).setVisibility(4);
        ((ImageView) _$_findCachedViewById(ViewIds.btn_voice_delete)).setVisibility(8);
        ((FunmeRecoordButton) _$_findCachedViewById(ViewIds.bt_record)).setState(1);
    }

    @Override
    public void hideLoading() {
        ((LoadingDialog) this.loadingDialog.getValue()).dismiss();
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        ((FunmeRecoordButton) _$_findCachedViewById(ViewIds.bt_record)).setOnRecordingCallback(new VoiceRecordEventListener(this));
        ((FunmeRecoordButton) _$_findCachedViewById(ViewIds.bt_record)).setOnPlayingCallback(new VoiceRecordProgressListener(this));
        ((ImageView) _$_findCachedViewById(ViewIds.iv_back)).setOnClickListener(new BackClickListener(this));
        ((FunmeRecoordButton) _$_findCachedViewById(ViewIds.bt_record)).setOnClickListener(this);
        ((ImageView) _$_findCachedViewById(ViewIds.iv_audio_next)).setOnClickListener(this);
        ((ImageView) _$_findCachedViewById(ViewIds.btn_voice_delete)).setOnClickListener(this);
    }

    @Override
    public void initView(Bundle bundle) {
        // create the presenter and attach this view to it
        ((BasePresenterImpl) (presenter = createPresenter())).attachView(this);
        ((TextView) _$_findCachedViewById(ViewIds.tv_title)).setText(getString(com.funme.lite.R.string.a5s));
        String stringExtra = getIntent().getStringExtra("VOICE_PATH");
        this.voicePath = stringExtra;
        // With no VOICE_PATH extra the screen starts empty. With one, it starts in state 1 and
        // wraps the path so the play branch of onClick can find it.
        if (stringExtra == null || stringExtra.length() == 0) {
            updateRecordState(0);
        } else {
            updateRecordState(1);
            this.recordedVoice = new VoiceRecorder.RecordData(this.voicePath, 0L, 2);
        }
        // The profile may be null; every later use checks for null first.
        this.userProfile = (LikeEditUserProffileRequest) getIntent().getSerializableExtra("USER_PROFILE");
        BaseTrackData baseTrackData = new BaseTrackData();
        baseTrackData.operateCode = "f000_start_record_show";
        ChatHelperKt.track(baseTrackData);
    }

    @Override
    public void onBackPressed() {
        // Button state 2 is recording. Back during the first second is ignored entirely; after
        // that the recording is stopped before leaving.
        if (((FunmeRecoordButton) _$_findCachedViewById(ViewIds.bt_record)).getState() == 2) {
            if (this.recordSeconds < 1) {
                return;
            }
            getRecorder().stopRecording();
        }
        if (getPlayerManager().isPlaying()) {
            getPlayerManager().stop();
        }
        // After a save or delete, the caller gets RESULT_OK (-1) with the profile's voice path, or
        // an empty string when the profile or its voice is null.
        if (this.voiceChanged) {
            Intent intent = new Intent();
            LikeEditUserProffileRequest likeEditUserProffileRequest = this.userProfile;
            String voiceIntroduction;
            String recordPath = "";
            if (likeEditUserProffileRequest != null && (voiceIntroduction = likeEditUserProffileRequest.getVoiceIntroduction()) != null) {
                recordPath = voiceIntroduction;
            }
            intent.putExtra("RESULT_RECORD_PATH", recordPath);
            setResult(-1, intent);
            finish();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        // ignore taps that come within 300 ms of the previous one
        if (System.currentTimeMillis() - this.lastClickTime < 300) {
            return;
        }
        this.lastClickTime = System.currentTimeMillis();
        if (Intrinsics.areEqual(view, (FunmeRecoordButton) _$_findCachedViewById(ViewIds.bt_record))) {
            // Button states: 1 idle, 2 recording, 3 recorded, 4 playing; any other state ignores
            // the tap.
            int state = ((FunmeRecoordButton) _$_findCachedViewById(ViewIds.bt_record)).getState();
            if (state != 1) {
                if (state != 2) {
                    if (state != 3) {
                        if (state != 4) {
                            return;
                        }
                        getPlayerManager().stop();
                        ((FunmeRecoordButton) _$_findCachedViewById(ViewIds.bt_record)).stopPlayback();
                        return;
                    } else if (getPlayerManager().isPlaying()) {
                        return;
                    } else {
                        VoiceRecorder.RecordData recordData = this.recordedVoice;
                        if (recordData == null) {
                            return;
                        }
                        String path = recordData.path;
                        if (path == null) {
                            return;
                        }
                        // uploaded voice keys are played through the upload url prefix
                        if (StringsKt.startsWith(path, "user-", false)) {
                            SoundPlayer playerManager = getPlayerManager();
                            OssUploader.Companion companion = OssUploader.Companion;
                            playerManager.play(OssUploader.urlPrefix + path);
                            return;
                        }
                        getPlayerManager().play(path);
                        return;
                    }
                } else if (this.recordSeconds < 5) {
                    if (!this.tooShortWarned) {
                        this.tooShortWarned = true;
                        ChatHelperKt.toastRes(this, com.funme.lite.R.string.a50, 0, 2, null);
                    }
                    return;
                } else {
                    // The stopped recording is kept so it can be played, saved or deleted, and the
                    // screen moves to state 2.
                    this.recordedVoice = getRecorder().stopRecording();
                    ((FunmeRecoordButton) _$_findCachedViewById(ViewIds.bt_record)).finishRecording();
                    updateRecordState(2);
                    this.tooShortWarned = false;
                    return;
                }
            } else if (CallSession.Companion.getInstance().inChannel) {
                String string = getString(com.funme.lite.R.string.kq);
                ChatHelperKt.toastText(this, string, 0, 2, null);
                return;
            } else {
                this.tooShortWarned = false;
                ArrayList<String> optionalPermissions = new ArrayList<>();
                ArrayList<String> permissions = new ArrayList<>();
                permissions.add("android.permission.RECORD_AUDIO");
                // Recording starts only inside the callback and only when RECORD_AUDIO is among
                // the granted permissions; a cancel does nothing.
                requestRuntimePermissions(this, permissions, optionalPermissions, new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onGranted(ArrayList<String> granted) {
                        if (granted.contains("android.permission.RECORD_AUDIO")) {
                            FunNewEditVoicceActivity activity = FunNewEditVoicceActivity.this;
                            int initialState = FunNewEditVoicceActivity.INITIAL_STATE;
                            activity.getRecorder().startRecording();
                            ((FunmeRecoordButton) FunNewEditVoicceActivity.this._$_findCachedViewById(ViewIds.bt_record)).startRecording();
                        }
                    }

                    @Override
                    public void cancel() {
                    }
                });
                return;
            }
        }
        // Delete only opens the confirmation dialog; the reset itself runs from its OK callback.
        if (Intrinsics.areEqual(view, (ImageView) _$_findCachedViewById(ViewIds.btn_voice_delete))) {
            ((CommonDialog) this.deleteDialog.getValue()).show();
        } else if (Intrinsics.areEqual(view, (ImageView) _$_findCachedViewById(ViewIds.iv_audio_next))) {
            getPlayerManager().stop();
            ((FunmeRecoordButton) _$_findCachedViewById(ViewIds.bt_record)).stopPlayback();
            // Marks the next showProfile call as the answer to this save.
            this.pendingAction = 1;
            LikeEditUserProffileRequest profile = this.userProfile;
            if (profile != null) {
                VoiceRecorder.RecordData recordData = this.recordedVoice;
                // checkNotNull throws a NullPointerException if there is a profile but no
                // recording.
                Intrinsics.checkNotNull(recordData);
                profile.setVoiceIntroduction(recordData.path);
            }
            LikeEditUserProffileRequest request = this.userProfile;
            if (request != null) {
                // The save is sent only when there is a profile and the presenter is an
                // EditProfileApi; otherwise the tap just stops playback.
                EditProfileApi editProfileApi = (EditProfileApi) this.presenter;
                if (editProfileApi != null) {
                    editProfileApi.requestSaveProfile(request);
                }
            }
        }
    }

    @Override
    public void onPause() {
        // Stopping and removing the listener here, and adding it back in onResume, keeps one
        // registration while the screen is visible.
        getPlayerManager().stop();
        getPlayerManager().removeListener(this.playListener);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        getPlayerManager().addListener(this.playListener);
    }

    @Override
    public void showAvatarUrl(String newAvatar) {
    }

    @Override
    public void showLoading() {
        // The loading dialog is not shown once the activity is finishing.
        if (isFinishing()) {
            return;
        }
        ((LoadingDialog) this.loadingDialog.getValue()).show();
    }

    @Override
    public void showProfile(LikeEditUserProffileRequest likeEditUserProffileRequest) {
        int action = this.pendingAction;
        if (action == 1) {
            this.voiceChanged = true;
            LikeEditUserProffileRequest profile = this.userProfile;
            if (profile != null) {
                // The voice value from the saved profile is copied into the local profile, so
                // onBackPressed returns what was saved.
                profile.setVoiceIntroduction(likeEditUserProffileRequest.getVoiceIntroduction());
            }
            BaseTrackData baseTrackData = new BaseTrackData();
            baseTrackData.operateCode = "c000_start_record_record_ok";
            ChatHelperKt.track(baseTrackData);
            // After a save the screen goes back to state 1, which hides next until a new recording
            // is made.
            updateRecordState(1);
        } else if (action == 2) {
            this.voiceChanged = true;
            LikeEditUserProffileRequest profile = this.userProfile;
            if (profile != null) {
                profile.setVoiceIntroduction("");
            }
            ((FunmeRecoordButton) _$_findCachedViewById(ViewIds.bt_record)).resetState();
            // After a delete the recording and its seconds are cleared, so the next tap on the
            // button starts from idle.
            this.recordedVoice = null;
            this.recordSeconds = 0;
            updateRecordState(0);
            ChatHelperKt.toastRes(this, com.funme.lite.R.string.so, 0, 2, null);
        }
    }

    @Override
    public void showUploadProgress(int i, int i2, String newAvatar, float f) {
    }

    @Override
    public void showAge(int i, int i2, int i3) {
    }

    @Override
    public int getLayoutId() {
        return com.funme.lite.R.layout.b_;
    }

    @Override
    public BasePresenter createPresenter() {
        return new ProfileEditPresenter();
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        this.viewCache.clear();
    }

    @Override
    public View _$_findCachedViewById(int id) {
        // Same cache rule as elsewhere: hits are returned, misses use findViewById, and only
        // non-null results are stored.
        Map<Integer, View> map = this.viewCache;
        View view = map.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        View found = findViewById(id);
        if (found == null) {
            return null;
        }
        map.put(Integer.valueOf(id), found);
        return found;
    }
}
