/*
 * Receives the result of loading an SVGA source into FunSvggaView. It remembers the source and
 * whether to start playing once the result arrives.
 */
package app.chat.widget;

import com.melvalia.xmeet.chat.ui.FunSvggaView;

import com.opensource.svgaplayer.SVGAVideoEntity;
import com.opensource.svgaplayer.utils.SVGARect;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class SvgaLoadCallback extends FunSvggaView.Callback {
    public final boolean autoPlay;
    public final String src;
    public final FunSvggaView svgaView;

    public SvgaLoadCallback(String src, FunSvggaView funSvggaView, boolean autoPlay) {
        super(src);
        this.src = src;
        this.svgaView = funSvggaView;
        this.autoPlay = autoPlay;
    }

    /**
     * A failed load changes nothing on the view.
     */
    @Override
    public void onError() {
    }

    @Override
    public void onComplete(SVGAVideoEntity videoItem) {
        Intrinsics.checkNotNullParameter(videoItem, "videoItem");
        FunSvggaView funSvggaView = this.svgaView;
        SVGARect size = videoItem.getVideoSize();
        // The view may have moved to another source since this load began; only a result for the
        // current source sizes the view and is shown, played and completed.
        if (Intrinsics.areEqual(this.src, this.svgaView.getCurSrc())) {
            // Intrinsics.areEqual treats two nulls as equal. Sizes are cast to int, dropping
            // fractions: a 750.6 by 1334.2 video sizes the view as 750 by 1334.
            funSvggaView.adjustLayoutSize((int) size.getWidth(), (int) size.getHeight());
            this.svgaView.setVideoItem(videoItem);
            // Rewinds to frame 0 and plays from there only when autoPlay is true. The view's
            // onComplete runs only after the item is set and stepped.
            this.svgaView.stepToFrame(0, this.autoPlay);
            Function0<Unit> onComplete = this.svgaView.getOnComplete();
            if (onComplete != null) {
                onComplete.invoke();
            }
        }
    }
}
