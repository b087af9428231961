package com.melvalia.xmeet.chat.ui;

import d.oOoO.o.y;

import i.u.oo.e_2;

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
    public void o(y videoItem) {
        this.view.adjustLayoutSize((int) videoItem.oo.o, (int) videoItem.oo.O);
        // onComplete fires only when this result is applied, never for a stale src.
        if (e_2.O(this.src, this.view.getCurSrc())) {
            this.view.setVideoItem(videoItem);
            this.view.Oo(0, true);
            Function0<Unit> complete = this.view.getOnComplete();
            if (complete != null) {
                complete.invoke();
            }
        }
    }

    @Override
    public void O() {
    }
}
