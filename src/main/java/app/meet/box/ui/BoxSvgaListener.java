/*
 * SVGA callback for an opened box: once playback passes frame 90, it sets the box's svgaPaused
 * flag and fires the box's onFinish callback, and when playback ends it parks the animation on
 * frame 91.
 */
package app.meet.box.ui;

import com.melvalia.xmeet.chat.ui.FunSvggaView;
import com.melvalia.xmeet.widget.MeetBoxVView;

import com.opensource.svgaplayer.SVGACallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BoxSvgaListener implements SVGACallback {
    public final FunSvggaView svgaView;
    public final MeetBoxVView boxView;

    @Override
    public void onRepeat() {
    }

    @Override
    public void onStart() {
    }

    public BoxSvgaListener(FunSvggaView funSvggaView, MeetBoxVView meetBoxVView) {
        this.svgaView = funSvggaView;
        this.boxView = meetBoxVView;
    }

    @Override
    public void onFinished() {
        // Frame 91 is the first frame above the threshold that onStep checks.
        this.svgaView.stepToFrame(91, false);
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStep(int frame, double percentage) {
        // Past frame 90 the box is open; notify only once
        if (frame > 90) {
            MeetBoxVView boxView = this.boxView;
            // svgaPaused is the once-only guard. It is set before onFinish runs and is never
            // cleared here, so it stays true even when onFinish is null.
            if (!boxView.svgaPaused) {
                boxView.svgaPaused = true;
                Function0<Unit> onFinish = boxView.getOnFinish();
                if (onFinish != null) {
                    onFinish.invoke();
                }
            }
        }
    }
}
