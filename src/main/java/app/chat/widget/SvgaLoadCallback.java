package app.chat.widget;

import com.melvalia.xmeet.chat.ui.FunSvggaView;

import d.oOoO.o.c0.ooO;
import d.oOoO.o.y;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class SvgaLoadCallback extends FunSvggaView.Callback {
    public final boolean autoPlay;
    public final String src;
    public final FunSvggaView svgaView;

    public SvgaLoadCallback(String str, FunSvggaView funSvggaView, boolean z) {
        super(str);
        this.src = str;
        this.svgaView = funSvggaView;
        this.autoPlay = z;
    }

    @Override
    public void onFailure() {
    }

    @Override
    public void onSuccess(y videoItem) {
        Intrinsics.checkNotNullParameter(videoItem, "videoItem");
        FunSvggaView funSvggaView = this.svgaView;
        ooO size = videoItem.oo;
        // The layout size is adjusted even when the result is for an older source.
        funSvggaView.adjustLayoutSize((int) size.o, (int) size.O);
        // The view may have moved to another source since this load began; only a result for the
        // current source is shown, played and completed.
        if (Intrinsics.areEqual(this.src, this.svgaView.getCurSrc())) {
            this.svgaView.setVideoItem(videoItem);
            this.svgaView.play(0, this.autoPlay);
            Function0<Unit> onComplete = this.svgaView.getOnComplete();
            if (onComplete != null) {
                onComplete.invoke();
            }
        }
    }
}
