package com.melvalia.xmeet.chat.ui;

import app.util.LogPrinter;
import com.opensource.svgaplayer.SVGAVideoEntity;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;

public final class LocalSrcCallback extends FunSvggaView.Callback {
    public final String src;
    public final FunSvggaView view;

    public LocalSrcCallback(String src, FunSvggaView view) {
        super(src);
        this.src = src;
        this.view = view;
    }

    @Override
    public void onComplete(SVGAVideoEntity videoItem) {
        // Results for a src that is no longer current are dropped, so a slow earlier load cannot
        // resize or replace a newer one.
        if (Intrinsics.areEqual(this.src, this.view.getCurSrc())) {
            this.view.adjustLayoutSize((int) videoItem.getVideoSize().getWidth(), (int) videoItem.getVideoSize().getHeight());
            this.view.setVideoItem(videoItem);
            this.view.stepToFrame(0, true);
        }
    }

    @Override
    public void onError() {
        // The local file could not be parsed, so it is removed to be fetched again.
        new File(src).delete();
        LogPrinter.Companion companion = LogPrinter.Companion;
        companion.logError("xx", "svga\u64ad\u653e\u8d44\u6e90\u9519\u8bef\uff0c\u5220\u9664\u672c\u5730\u8d44\u6e90\uff0c\u4e0b\u6b21\u542f\u52a8\u91cd\u65b0\u4e0b\u8f7d");
    }
}
