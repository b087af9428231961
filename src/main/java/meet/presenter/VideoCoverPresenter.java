/*
 * Manages a user's video cover: it loads and shows the current cover, lets the user record or pick
 * a new video, uploads or deletes it, and sends tracking events. Four fields form its state:
 * recordPath holds a camera capture in progress, videoUrl holds a chosen local video, hasVideo
 * marks that one is ready, and coverStatus feeds the tracking events. attachToActivity (request
 * code 8888) or bindActivity (request code 2222) starts an activity, and onActivityResult handles
 * the result and fills videoUrl and hasVideo. requestResult then uploads that video and clears
 * both fields on success. Network work goes through the model, cast to VideoUploadView, and every
 * outcome is reported to the CallSessionView.
 */
package meet.presenter;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;

import app.common.view.CommonHelpers;
import app.friend.MeTaskManager;
import app.main.core.friend.MeTaskRunnable;
import app.friend.UserProfile;
import app.image.TaskExecutor;
import app.meet.call.presenter.CallConfigPresenter;
import app.meet.call.view.CallRecordView;
import app.meet.call.view.CallSessionView;
import app.meet.call.view.VideoUploadView;
import d.Ooo.OO.track.BaseTrackData;
import app.ui.base.BaseModel;
import app.ui.base.BasePresenterImpl;
import app.ui.base.BaseView;
import app.ui.dialog4.PermissionHelper;
import app.util.CameraCapture;
import app.chat.callback.ChatHelperKt;
import app.util.FileCache;
import app.util.ViewExtKt;
import app.ui.common.media.Photo;
import app.ui.common.media.PhotoPicker;

import com.funme.lite.R;
import com.melvalia.xmeet.bean.FunCallConfiggResponse;

import kotlin.collections.CollectionsKt;
import kotlin.collections.CollectionsKt;

import java.io.File;
import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class VideoCoverPresenter extends BasePresenterImpl<CallSessionView, BaseModel> implements CallRecordView {

    public final Activity activity;
    /**
     * True only between a successful record/pick and a successful upload or delete; requestResult
     * uploads nothing while it is false.
     */
    public boolean hasVideo;

    /**
     * Local path of the recorded or picked video awaiting upload; reset to empty after upload or
     * delete.
     */
    public String videoUrl = "";

    /**
     * Tracking value: set from the server status in startRecording, sent by requestResult and then
     * set to 3, and reset to 1 by delete.
     */
    public int coverStatus = 1;
    /**
     * Output path returned by CameraCapture; read in onActivityResult for request code 8888.
     */
    public String recordPath = "";

    public VideoCoverPresenter(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
    }

    @Override
    public BaseModel createModel() {
        return new CallConfigPresenter();
    }

    @Override
    public boolean hasRecording() {
        return this.hasVideo;
    }

    @Override
    public void startRecording() {
        // When the model is null no config is requested, so the loading indicator is never hidden
        // here.
        VideoUploadView videoUploadView = (VideoUploadView) this.model;
        if (videoUploadView != null) {
            final class ConfigLoadedCallback extends Lambda<Unit> implements Function1<FunCallConfiggResponse, Unit> {
                ConfigLoadedCallback() {
                    super(1);
                }

                @Override
                public Unit invoke(FunCallConfiggResponse response) {
                    // A null response means no server config; the profile's cached cover is then
                    // used instead.
                    if (response != null) {
                        String videoCover = response.getVideoCover();
                        // A null or empty server cover shows the empty state instead of a finished
                        // recording.
                        if (videoCover != null && videoCover.length() != 0) {
                            CallSessionView callSessionView = VideoCoverPresenter.this.view;
                            if (callSessionView != null) {
                                int voiceCoverStatus = response.getVoiceCoverStatus();
                                String cover = response.getVideoCover();
                                Intrinsics.checkNotNull(cover);
                                // Passes the server's voice cover status as the first argument;
                                // fresh local videos pass 0 and a just-uploaded one passes 1.
                                callSessionView.onRecordFinished(voiceCoverStatus, cover, false);
                            }
                        } else {
                            CallSessionView callSessionView = VideoCoverPresenter.this.view;
                            if (callSessionView != null) {
                                callSessionView.showEmptyCover();
                            }
                        }
                    } else {
                        // no config from the server, fall back to the locally stored cover
                        UserProfile.Companion companion = UserProfile.Companion;
                        if (!Intrinsics.areEqual(companion.getInstance().getVideoCover(), "")) {
                            CallSessionView callSessionView = VideoCoverPresenter.this.view;
                            if (callSessionView != null) {
                                callSessionView.onRecordFinished(companion.getInstance().getVideoCoverStatus(), companion.getInstance().getVideoCover(), false);
                            }
                        } else {
                            CallSessionView callSessionView = VideoCoverPresenter.this.view;
                            if (callSessionView != null) {
                                callSessionView.showEmptyCover();
                            }
                        }
                    }
                    // Runs on every path, after the cover or the empty state has been shown.
                    BaseView baseView = (BaseView) VideoCoverPresenter.this.view;
                    if (baseView != null) {
                        baseView.hideLoading();
                    }
                    if (response != null) {
                        VideoCoverPresenter presenter = VideoCoverPresenter.this;
                        // mapCoverStatus is applied twice to the same input, so the stored status
                        // and the tracked value match, e.g. server status 1 gives 3 for both.
                        presenter.coverStatus = mapCoverStatus(presenter, response.getVoiceCoverStatus());
                        int shownStatus = mapCoverStatus(presenter, response.getVoiceCoverStatus());
                        BaseTrackData trackData = new BaseTrackData();
                        trackData.eventId = "f000_videocover_set_show";
                        trackData.value = String.valueOf(shownStatus);
                        CommonHelpers.trackEvent(trackData);
                    }
                    // A server status of 2 starts a MeTaskRunnable for the MeTaskManager instance
                    // on TaskExecutor.executor.
                    if (response != null && response.getVoiceCoverStatus() == 2) {
                        MeTaskManager manager = MeTaskManager.Companion.getInstance();
                        TaskExecutor.getInstance();
                        MeTaskRunnable task = new MeTaskRunnable(manager);
                        TaskExecutor.executor.execute(task);
                    }
                    return Unit.INSTANCE;
                }
            }
            videoUploadView.fetchCallConfig(new ConfigLoadedCallback());
        }
    }

    /**
     * Maps a server status to a tracking status: 1 gives 3, 2 gives 2, 3 gives 4, and any other
     * value, including 0, gives 1. The presenter argument is not used.
     */
    public static final int mapCoverStatus(VideoCoverPresenter presenter, int funCallStatus) {
        if (funCallStatus == 1) {
            return 3;
        }
        if (funCallStatus == 2) {
            return 2;
        }
        if (funCallStatus != 3) {
            return 1;
        }
        return 4;
    }

    @Override
    public void attachToActivity(Activity context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Asks for the CAMERA permission; capture starts only when the callback's list is
        // non-empty.
        PermissionHelper.PermissionRequester.request(context, CollectionsKt.arrayListOf(new String[]{"android.permission.CAMERA"}), new ArrayList<>(), new PermissionHelper.PermissionCallback() {
            @Override
            public void onResult(ArrayList<String> permissions) {
                if (!permissions.isEmpty()) {
                    // Makes sure the "im" folder under FileCache.rootDir exists; mkdir does not
                    // create missing parents.
                    String dir = new StringBuilder().append(FileCache.rootDir).append(File.separator).append("im").toString();
                    new File(dir).mkdir();
                    // The returned path is kept, and the result arrives in onActivityResult under
                    // request code 8888.
                    recordPath = CameraCapture.captureVideo(context, dir, 8888);
                }
            }

            @Override
            public void cancel() {
            }
        });
    }

    @Override
    public void requestResult(Function2<? super Boolean, ? super String, Unit> callback) {
        // Without a prepared video it shows a toast and uploads nothing, but the tracking code
        // below still runs.
        if (this.hasVideo) {
            BaseView baseView = (BaseView) this.view;
            if (baseView != null) {
                baseView.showLoading();
            }
            VideoUploadView videoUploadView = (VideoUploadView) this.model;
            if (videoUploadView != null) {
                final class UploadCallback extends Lambda<Unit> implements Function2<Boolean, String, Unit> {
                    UploadCallback() {
                        super(2);
                    }

                    @Override
                    public Unit invoke(Boolean success, String s) {
                        boolean booleanValue = success;
                        if (booleanValue) {
                            CallSessionView callSessionView = VideoCoverPresenter.this.view;
                            if (callSessionView != null) {
                                ChatHelperKt.showToast$default(callSessionView, ViewExtKt.getAppString(R.string.ans), 0, 2, null);
                            }
                            // The profile keeps the string returned by the upload, while the view
                            // below is given the local videoUrl.
                            UserProfile.Companion.getInstance().setVideoCover(s);
                            CallSessionView callSessionView2 = VideoCoverPresenter.this.view;
                            if (callSessionView2 != null) {
                                // Called before videoUrl is cleared, so the view still gets the
                                // local path.
                                callSessionView2.onRecordFinished(1, VideoCoverPresenter.this.videoUrl, false);
                            }
                            VideoCoverPresenter.this.videoUrl = "";
                            VideoCoverPresenter.this.hasVideo = false;
                        } else {
                            CallSessionView callSessionView = VideoCoverPresenter.this.view;
                            if (callSessionView != null) {
                                ChatHelperKt.showToast$default(callSessionView, ViewExtKt.getAppString(R.string.ane), 0, 2, null);
                            }
                        }
                        BaseView loadingView = (BaseView) VideoCoverPresenter.this.view;
                        if (loadingView != null) {
                            loadingView.hideLoading();
                        }
                        // The external callback runs on both outcomes, after the loading indicator
                        // has been hidden.
                        if (callback != null) {
                            callback.invoke(booleanValue, s);
                        }
                        return Unit.INSTANCE;
                    }
                }
                videoUploadView.uploadVideo(this.videoUrl, new UploadCallback());
            }
        } else {
            CallSessionView callSessionView = this.view;
            if (callSessionView != null) {
                ChatHelperKt.showToast$default(callSessionView, ViewExtKt.getAppString(R.string.ans), 0, 2, null);
            }
        }
        // Runs right after the upload request is issued, outside the callback, so it tracks the
        // current status whatever the upload result; the status then becomes 3.
        int status = this.coverStatus;
        BaseTrackData trackData = new BaseTrackData();
        trackData.eventId = "t000_videocover_set";
        trackData.value = String.valueOf(status);
        CommonHelpers.trackEvent(trackData);
        this.coverStatus = 3;
    }

    @Override
    public void delete() {
        VideoUploadView videoUploadView = (VideoUploadView) this.model;
        if (videoUploadView != null) {
            final class DeleteCallback extends Lambda<Unit> implements Function2<Boolean, String, Unit> {
                DeleteCallback() {
                    super(2);
                }

                @Override
                public Unit invoke(Boolean success, String s) {
                    if (success) {
                        // On success the local state, the profile's cached cover and the view are
                        // all reset to the empty state.
                        VideoCoverPresenter.this.videoUrl = "";
                        VideoCoverPresenter.this.hasVideo = false;
                        UserProfile.Companion.getInstance().setVideoCover("");
                        CallSessionView callSessionView = VideoCoverPresenter.this.view;
                        if (callSessionView != null) {
                            callSessionView.showEmptyCover();
                        }
                        CallSessionView callSessionView2 = VideoCoverPresenter.this.view;
                        if (callSessionView2 != null) {
                            ChatHelperKt.showToast$default(callSessionView2, ViewExtKt.getAppString(R.string.awy), 0, 2, null);
                        }
                    } else {
                        CallSessionView callSessionView = VideoCoverPresenter.this.view;
                        if (callSessionView != null) {
                            ChatHelperKt.showToast$default(callSessionView, ViewExtKt.getAppString(R.string.si), 0, 2, null);
                        }
                    }
                    // Hides loading on both outcomes, although delete itself never shows it.
                    BaseView baseView = (BaseView) VideoCoverPresenter.this.view;
                    if (baseView != null) {
                        baseView.hideLoading();
                    }
                    return Unit.INSTANCE;
                }
            }
            // Deletion is sent through uploadVideo with an empty string as the path.
            videoUploadView.uploadVideo("", new DeleteCallback());
        }
        // Set at once, before and regardless of the server's answer.
        this.coverStatus = 1;
    }

    @Override
    public void bindActivity(Activity context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Opens the photo picker with request code 2222, which onActivityResult matches.
        PhotoPicker.pick$default(PhotoPicker.instance, context, 2222, 1, false, 0, 24);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 2222 is a picked video, handled in the else branch; request 8888 is a camera
        // recording; other codes are ignored.
        if (requestCode != 2222) {
            if (requestCode == 8888) {
                String path = this.recordPath;
                // recordPath is null only if captureVideo returned null; an empty path skips all
                // handling.
                if (path == null) {
                    path = "";
                }
                if (!Intrinsics.areEqual(path, "")) {
                    MediaMetadataRetriever retriever = null;
                    try {
                        retriever = new MediaMetadataRetriever();
                        retriever.setDataSource(path);
                        String extractMetadata = retriever.extractMetadata(9);
                        // Stays 0 when the metadata is missing or not numeric, so such a file
                        // counts as too short.
                        long duration = 0L;
                        if (extractMetadata != null) {
                            try {
                                duration = Long.parseLong(extractMetadata);
                            } catch (NumberFormatException e) {
                            }
                        }
                        // recordings shorter than three seconds are not taken
                        if (duration < 3000L) {
                            CallSessionView callSessionView = this.view;
                            if (callSessionView != null) {
                                // The method returns before the result code is checked, so the
                                // file at path is not deleted here; finally still releases the
                                // retriever.
                                callSessionView.onRecordStart();
                            }
                            return;
                        }
                    } catch (Exception e) {
                    } finally {
                        if (retriever != null) {
                            try {
                                retriever.release();
                            } catch (Exception e) {
                            }
                        }
                    }
                    Intrinsics.checkNotNullParameter(this.activity, "activity");
                    if (8888 == requestCode) {
                        // A result of -1 (Activity.RESULT_OK) accepts the recording as the pending
                        // video; any other result deletes the file.
                        if (-1 == resultCode) {
                            this.videoUrl = path;
                            this.hasVideo = true;
                            CallSessionView callSessionView2 = this.view;
                            if (callSessionView2 != null) {
                                callSessionView2.onRecordFinished(0, path, true);
                                return;
                            }
                            return;
                        }
                        new File(path).delete();
                    }
                }
            }
        } else if (resultCode == -1) {
            PhotoPicker.Callback.handleResult(this.activity, data, new PhotoPicker.Callback() {
                @Override
                public void onPicked(ArrayList<Photo> albums) {
                    if (!albums.isEmpty()) {
                        // Only the first picked item is used; an empty selection leaves videoUrl
                        // and hasVideo unchanged.
                        VideoCoverPresenter.this.videoUrl = CollectionsKt.first(albums).path;
                        VideoCoverPresenter presenter = VideoCoverPresenter.this;
                        presenter.hasVideo = true;
                        CallSessionView callSessionView = presenter.view;
                        if (callSessionView != null) {
                            callSessionView.onRecordFinished(0, presenter.videoUrl, true);
                        }
                    }
                }
            });
        }
    }
}
