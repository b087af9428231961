/*
 * Receives the parse result for FunSvggaView.loadUrl and applies the entity to the view only while
 * its src is still current, then fires the view's onComplete.
 */
package com.melvalia.xmeet.chat.ui;

import com.opensource.svgaplayer.SVGAVideoEntity;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UrlCompleteCallback extends FunSvggaView.Callback {
    public final String src;
    public final FunSvggaView view;

    public UrlCompleteCallback(String src, FunSvggaView view) {
        super(src);
        this.src = src;
        this.view = view;
    }

    @Override
    public void onComplete(SVGAVideoEntity videoItem) {
        // The view is sized and onComplete fires only when this result is applied, never for a
        // stale src.
        if (Intrinsics.areEqual(this.src, this.view.getCurSrc())) {
            this.view.adjustLayoutSize((int) videoItem.getVideoSize().getWidth(), (int) videoItem.getVideoSize().getHeight());
            this.view.setVideoItem(videoItem);
            this.view.stepToFrame(0, true);
            Function0<Unit> complete = this.view.getOnComplete();
            if (complete != null) {
                complete.invoke();
            }
        }
    }

    /**
     * On failure nothing is reset, so the placeholder from loadUrl stays and onComplete is not
     * called.
     */
    @Override
    public void onError() {
    }
}
