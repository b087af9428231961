/*
 * Completion action for the unboxing animation, set in BoxOpenClickListener. It marks the box as
 * no longer running, cancels each info view's progress animator and hides that view, then attaches
 * BoxSvgaListener to the animation view. As a Kotlin Function0 it returns Unit.
 */
package app.meet.box.ui;

import com.melvalia.xmeet.chat.ui.FunSvggaView;
import com.melvalia.xmeet.widget.LikeBoxInffoView;
import com.melvalia.xmeet.widget.MeetBoxVView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OpenBoxAction extends Lambda implements Function0 {
    public final FunSvggaView svgaView;
    public final MeetBoxVView boxView;

    public OpenBoxAction(MeetBoxVView meetBoxVView, FunSvggaView funSvggaView) {
        super(0);
        this.boxView = meetBoxVView;
        this.svgaView = funSvggaView;
    }

    @Override
    public Object invoke() {
        MeetBoxVView boxView = this.boxView;
        boxView.running = false;
        for (LikeBoxInffoView likeBoxInffoView : boxView.boxViews) {
            likeBoxInffoView.progressAnimator.cancel();
            // 8 is View.GONE.
            likeBoxInffoView.setVisibility(8);
        }
        FunSvggaView svgaView = this.svgaView;
        svgaView.setListen(new BoxSvgaListener(svgaView, this.boxView));
        return Unit.INSTANCE;
    }
}
