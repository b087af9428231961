/*
 * Reacts to the result of a gift step for the activity's current file message and, on result 1,
 * reveals its content. An image (file type "1") is loaded from its unzipped location into the zoom
 * view. A video (file type "2") switches the display to the player and starts a download unless
 * one is already running. Both paths tag the message through the presenter, mark it read and
 * refresh the gift list, and the video path also reports an unlock event. Any other result or file
 * type leaves the screen unchanged.
 */
package app.chat.callback;

import android.view.View;
import android.widget.FrameLayout;

import app.chat.gift.GiftManager;
import d.Ooo.OO.r.chat2.ChatPageView;
import app.chat.widget.PlayerControlView;
import file.download.FileDownloader;
import app.image.ImageLoader;
import app.res2.ViewIds;
import d.Ooo.OO.track.BaseTrackData;
import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity;
import com.melvalia.xmeet.chat.ui.FunZoomImageView;
import com.melvalia.xmeet.im.message.bean.CustomMessage;
import com.melvalia.xmeet.player.FunMeExoPlay;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;

public final class FileMessageClickListener implements GiftManager.GiftCallback {
    public final MeetNewSkinChaatActivity activity;

    public FileMessageClickListener(MeetNewSkinChaatActivity meetNewSkinChaatActivity) {
        this.activity = meetNewSkinChaatActivity;
    }

    @Override // app.chat.gift.GiftManager.GiftCallback
    public void onResult(int result, CustomMessage customMessage, float amount) {
        // Only result 1 acts; every other value returns with no change.
        if (result == 1) {
            ((FrameLayout) this.activity._$_findCachedViewById(ViewIds.fl_chat_image_show_gift_close)).setVisibility(View.GONE);
            if (Intrinsics.areEqual(this.activity.fileMessage.getFileType(), "1")) {
                ImageLoader.ImageLoaderHelper imageLoader = ImageLoader.helper;
                MeetNewSkinChaatActivity context = this.activity;
                String unzipPath = context.fileMessage.getUnzipPath();
                Intrinsics.checkNotNullParameter(unzipPath, "filePath");
                // Show the first file of an unzipped image directory
                File[] listFiles;
                String path;
                // A regular file at unzipPath, a path that is not a directory, a listing error or
                // an empty directory all lead to the empty-path fallback. listFiles() returns null
                // in the non-directory and error cases.
                if (!new File(unzipPath).isFile() && (listFiles = new File(unzipPath).listFiles()) != null && listFiles.length != 0) {
                    path = listFiles[0].getPath();
                    Intrinsics.checkNotNullExpressionValue(path, "listFiles[0].path");
                } else {
                    path = "";
                }
                FunZoomImageView iv_chat_image_show = (FunZoomImageView) this.activity._$_findCachedViewById(ViewIds.iv_chat_image_show);
                Intrinsics.checkNotNullExpressionValue(iv_chat_image_show, "iv_chat_image_show");
                ImageLoader.ImageLoaderHelper.load$default(imageLoader, context, path, iv_chat_image_show, null, 0, 0, false, false, 184);
                // The presenter may be null. In that case only the tag update is skipped, and the
                // read status and list refresh still run.
                ChatPageView chatPageView = (ChatPageView) this.activity.presenter;
                if (chatPageView != null) {
                    String msgID = this.activity.fileMessage.getMsgID();
                    MeetNewSkinChaatActivity meetNewSkinChaatActivity2 = this.activity;
                    // false ^ x is the negation of x. A private or paid message passes false
                    // (private=false, paid=true gives false), and only a message that is neither
                    // passes true.
                    chatPageView.updateTag(msgID, 1, false ^ (meetNewSkinChaatActivity2.fileMessage.getPrivate() || meetNewSkinChaatActivity2.fileMessage.getFilePaid()));
                }
                this.activity.fileMessage.upDataFileReadStatus(true);
                this.activity.getGiftAdapter().notifyDataSetChanged();
            } else if (Intrinsics.areEqual(this.activity.fileMessage.getFileType(), "2")) {
                ((FunZoomImageView) this.activity._$_findCachedViewById(ViewIds.iv_chat_image_show)).setVisibility(View.GONE);
                ((FunMeExoPlay) this.activity._$_findCachedViewById(ViewIds.view_chat_video_show)).setVisibility(View.VISIBLE);
                // While a download is already under way, the player is shown without starting a
                // second download.
                if (!this.activity.fileMessage.getDownloading()) {
                    this.activity.hideLoading();
                    PlayerControlView playerControlView = this.activity.audioRecorder;
                    if (playerControlView != null) {
                        playerControlView.startLoadingCover(this.activity.fileMessage.getFileUrl());
                    }
                    FileDownloader fileDownloader = FileDownloader.INSTANCE;
                    MeetNewSkinChaatActivity meetNewSkinChaatActivity3 = this.activity;
                    // The VideoPlayCallback is queued on the shared downloader before downloadFile
                    // is called, so it is already registered when the download begins.
                    FileDownloader.pendingCallbacks.add(new VideoPlayCallback(meetNewSkinChaatActivity3));
                    FileDownloader.downloadFile(meetNewSkinChaatActivity3.fileMessage, null);
                }
                ChatPageView chatPageView2 = (ChatPageView) this.activity.presenter;
                if (chatPageView2 != null) {
                    String msgID2 = this.activity.fileMessage.getMsgID();
                    MeetNewSkinChaatActivity meetNewSkinChaatActivity4 = this.activity;
                    // Same tag rule as the image path, but with 2 as the file type.
                    chatPageView2.updateTag(msgID2, 2, false ^ (meetNewSkinChaatActivity4.fileMessage.getPrivate() || meetNewSkinChaatActivity4.fileMessage.getFilePaid()));
                }
                this.activity.fileMessage.upDataFileReadStatus(true);
                this.activity.getGiftAdapter().notifyDataSetChanged();
                String userId = this.activity.userId;
                BaseTrackData baseTrackData = new BaseTrackData();
                baseTrackData.operateCode = "t000_chat_secvideo_unlock";
                // The session type is sent as text, and the chat's userId is sent as the target.
                baseTrackData.statisticsObj = String.valueOf(ChatStarter.sessionType);
                baseTrackData.targetId = userId;
                ChatHelperKt.reportEvent(baseTrackData);
            }
        }
    }
}
