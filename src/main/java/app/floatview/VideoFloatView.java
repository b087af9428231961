/*
 * Floating window for a video call. It builds a container with a video stub and fills it with the
 * local preview while the session's callState is 2, or with the remote peer's view otherwise. A
 * first update runs one second after attach and later ones run on each resume; each is ignored
 * unless the window is attached. onDismiss clears attached, stops listening to the session and
 * empties the video container.
 */
package app.floatview;

import android.content.Context;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.funme.lite.R;

import app.call.CallLogRecorder;
import app.call.CallSession;
import app.common.view.CommonHelpers;
import app.util.Logger2;

public final class VideoFloatView extends FloatViewPresenter {
    public final Context context;

    public VideoFloatView(Context context) {
        super();
        this.context = context;
    }
    @Override
    public void onError() {
    }

    @Override
    public void onShow() {
        CallSession.Companion companion = CallSession.companion;
        CallSession.startVideoCall(companion.getInstance(), context, companion.getInstance().peerUserId, "in_call", null, null, null, true, 56);
    }

    @Override
    public void onResumeView() {
        super.onResumeView();
        this.updateVideo();
    }

    @Override
    public float getFloatHeight() {
        return CallLogRecorder.price;
    }

    @Override
    public View createView() {
        FloatContainerView containerView = new FloatContainerView(context);

        // Width and height come from two different resources, unlike the square size of the voice
        // window.
        containerView.setSize(R.dimen.gf, R.dimen.ge);
        ViewStub videoStub = containerView.videoStub;

        if (videoStub != null) {
            videoStub.inflate();
        }

        containerView.videoContainer = (ViewGroup) containerView.findViewById(R.id.awd);
        return containerView;
    }

    /**
     * Shows the local preview or the remote video in the float window.
     */
    public final void updateVideo() {
        StringBuilder builder = CommonHelpers.newBuilderString("updateVideo state = ");

        CallSession.Companion companion = CallSession.companion;

        CommonHelpers.logAppendInt(builder, companion.getInstance().callState, "FloatView");

        // The state is logged before this check, so ignored updates still leave a log line.
        if (!attached) {
            return;
        }

        if (companion.getInstance().callState == 2) {

            // setContent clears the container first, so switching between the local and remote
            // views never leaves both attached; a null surface keeps the old content.
            TextureView videoSurface = companion.getInstance().createLocalPreview(context);
            if (videoSurface != null) {
                FloatContainerView widget = getWidget();
                if (widget != null) {
                    widget.setContent(videoSurface);
                }
            }

        } else {

            SurfaceView remoteSurface = companion.getInstance().createRemoteView(context, companion.getInstance().remoteVideoUid);

            if (remoteSurface != null) {
                Logger2.LogPrinter.logInfo("FloatView", "other video surface = " + remoteSurface);
                FloatContainerView widget = getWidget();
                if (widget != null) {
                    widget.setContent(remoteSurface);
                }
            }
        }
    }

    @Override
    public void onAttach() {

        super.onAttach();
        View view = this.getView();

        // The delayed FloatViewUpdateTask calls updateVideo after 1000 ms; because onDismiss
        // clears attached, a run that lands after dismissal returns early.
        view.postDelayed(new FloatViewUpdateTask(this), 1000L);
    }

    @Override
    public void onDismiss() {
        // Cleared before anything else, so no pending or later update can add a surface to the
        // container that is emptied below.
        this.attached = false;
        CallSession.companion.getInstance().removeListener(this);
        super.onDisconnect();

        FloatContainerView widget = this.getWidget();
        if (widget != null) {
            ViewGroup container = widget.videoContainer;
            if (container != null) {
                container.removeAllViews();
            }
        }
    }
}
