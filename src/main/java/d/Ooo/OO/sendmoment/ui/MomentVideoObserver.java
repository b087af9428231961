/*
 * Reacts to a Boolean stream about the pending post and drives the send-moment preview: cover
 * image, close icon, resend button, hint layout and progress paint colour. A true value shows the
 * hint with a translucent progress colour. A false value shows close and resend controls when a
 * resend is possible, or else hides the preview after a delay. An observer whose from tag is not
 * FROM_MOMENT only shows posts sent with its own tag.
 */
package d.Ooo.OO.sendmoment.ui;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

import com.funme.lite.R;
import com.melvalia.xmeet.new_square.SendMomentView;
import com.melvalia.xmeet.square_send.bean.SendMomentData;

import app.image.RoundedCornersTransform;
import app.moment.draft.MomentSender;
import app.moment.draft.SquareDraftStore;
import app.util.DeviceInfo;
import app.ui.common.media.Photo;
import app.imaging.loader.ImageEngine;
import app.image.AppRequestManager;
import app.image.AppRequestBuilder;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The value is cast and unboxed as a Boolean, so it must be a non-null Boolean.
 */
public final class MomentVideoObserver implements Observer {
    public final ImageView closeIcon;
    public final ImageView coverImage;
    /**
     * FROM_MOMENT matches every post; any other tag must equal the post's own from value.
     */
    public final String from;
    public final FrameLayout hintLayout;
    public final FrameLayout sendLayout;
    public final SendMomentView sendMomentView;

    public MomentVideoObserver(String from, SendMomentView sendMomentView, ImageView coverImage, ImageView closeIcon, FrameLayout sendLayout, FrameLayout hintLayout) {
        this.from = from;
        this.sendMomentView = sendMomentView;
        this.coverImage = coverImage;
        this.closeIcon = closeIcon;
        this.sendLayout = sendLayout;
        this.hintLayout = hintLayout;
    }

    @Override
    public final void onChanged(Object value) {
        final SendMomentView view = this.sendMomentView;
        if (((Boolean) value).booleanValue()) {
            //发帖数据
            SendMomentData sendData = MomentSender.Companion.getInstance().sendData;
            if (sendData != null) {
                // Example: an observer tagged "A" seeing a post from "B" hides the view and
                // returns before any other view is touched.
                if (!Intrinsics.areEqual(this.from, "FROM_MOMENT") && !Intrinsics.areEqual(sendData.getFrom(), this.from)) {
                    view.setVisibility(8);
                    return;
                }
                // Loads the frame at time 0 of the first video, centre-cropped with 12 dp rounded
                // corners and a placeholder; with no videos the cover keeps its current image.
                if (!sendData.getVideos().isEmpty()) {
                    //加载视频图片
                    AppRequestBuilder request = ImageEngine.with(view).load(sendData.getVideos().get(0).path).frame(0L).centerCrop();
                    DeviceInfo.Companion deviceInfo = DeviceInfo.Companion;
                    Context context = view.getContext();
                    float radius = deviceInfo.dpToPx(context, 12.0F);
                    request.transform(new RoundedCornersTransform(radius)).placeholder(R.drawable.ab2).into(this.coverImage);
                }
            }

            // Also reached when sendData is null, so the hint shows even without a cover.
            view.setVisibility(0);
            this.closeIcon.setVisibility(8);
            this.sendLayout.setVisibility(8);
            this.hintLayout.setVisibility(0);
            // #CCFFFFFF is white at about 80% opacity.
            view.progressPaint.setColor(Color.parseColor("#CCFFFFFF"));
        } else {
             // Without a possible resend, control skips to the delayed clear.
             if (MomentSender.Companion.getInstance().getCanResend()) {
                 SendMomentData sendData = MomentSender.Companion.getInstance().sendData;
                 if (sendData != null) {
                     if (!Intrinsics.areEqual(this.from, "FROM_MOMENT") && !Intrinsics.areEqual(sendData.getFrom(), this.from)) {
                         view.setVisibility(8);
                         return;
                     }
                     if (!sendData.getVideos().isEmpty()) {
                         AppRequestBuilder request = ImageEngine.with(view).load(sendData.getVideos().get(0).path).frame(0L).centerCrop();
                         DeviceInfo.Companion deviceInfo = DeviceInfo.Companion;
                         Context context = view.getContext();
                         float radius = deviceInfo.dpToPx(context, 12.0F);
                         request.transform(new RoundedCornersTransform(radius)).placeholder(R.drawable.ab2).into(this.coverImage);
                     }
                 } else {
                     // With no pending send data, only a FROM_MOMENT observer falls back to the
                     // saved draft; others hide.
                     if (!Intrinsics.areEqual(this.from, "FROM_MOMENT")) {
                         view.setVisibility(8);
                         return;
                     }

                     // no pending send: fall back to the saved draft's first video
                     SquareDraftStore.Companion draftStoreCompanion = SquareDraftStore.Companion;
                     SendMomentData draft = SquareDraftStore.getInstance().loadDraft(0);
                     String url = null;
                     Collection<Photo> videos;
                     if (draft != null) {
                         videos = draft.getVideos();
                     } else {
                         videos = null;
                     }
                     // A missing draft or an empty video list skips loading, and the cover keeps
                     // its image.
                     if (videos != null && !videos.isEmpty()) {
                         AppRequestManager manager = ImageEngine.with(view);
                         if (draft != null) {
                             ArrayList<Photo> draftVideos = draft.getVideos();
                             if (draftVideos != null) {
                                 Photo firstVideo = draftVideos.get(0);
                                 // The url stays null only when the first video entry itself is
                                 // null.
                                 if (firstVideo != null) {
                                     url = firstVideo.path;
                                 }
                             }
                         }
                         AppRequestBuilder request = manager.load(url).frame(0L).centerCrop();
                         DeviceInfo.Companion deviceInfo = DeviceInfo.Companion;
                         Context context = view.getContext();
                         float radius = deviceInfo.dpToPx(context, 12.0F);
                         request.transform(new RoundedCornersTransform(radius)).placeholder(R.drawable.ab2).into(this.coverImage);
                     }
                 }

                 view.setVisibility(0);
                 this.closeIcon.setVisibility(0);
                 this.sendLayout.setVisibility(0);
                 // Close opens the delete dialog; the send layout restarts the post through
                 // SendMomentClickListener.
                 this.closeIcon.setOnClickListener(clicked -> SendMomentView.showDeleteDialog(view, clicked));
                 this.sendLayout.setOnClickListener(new SendMomentClickListener(view));
                 this.hintLayout.setVisibility(8);
                 // Colour 0 is fully transparent, and invalidate asks for a redraw so the new
                 // paint is used.
                 view.progressPaint.setColor(0);
                 view.invalidate();
             } else {
                 // The 300 ms delay is timed to the next animation frame.
                 view.postOnAnimationDelayed(new ClearPreviewRunnable(this.coverImage, view), 300L);
             }
        }

    }
}
