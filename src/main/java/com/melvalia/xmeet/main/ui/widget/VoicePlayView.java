/*
 * Voice playback indicator that inflates its layout and switches one FunSvggaView between a static
 * image and two SVGA animations. state records the look shown: 1 for the reset image, 3 for
 * loading and 4 for the voice bubble. The loading and bubble methods skip reloading when already
 * in that state. Child views are looked up once and cached by id.
 */
package com.melvalia.xmeet.main.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.funme.lite.R;
import com.melvalia.xmeet.chat.ui.FunSvggaView;

import app.res2.ViewIds;

import java.util.HashMap;
import java.util.Map;

public final class VoicePlayView extends FrameLayout {
    /**
     * 1 after resetAnimation, 3 while loading, 4 while playing; stays 0 in edit mode, where the
     * constructor skips the reset.
     */
    public int state;
    /**
     * Cache for findCachedView, keyed by view id.
     */
    public Map<Integer, View> views;

    public final int getState() {
        return this.state;
    }

    public final void showLoading() {
        // The guard avoids restarting the loading animation on repeated calls.
        if (this.state != 3) {
            this.state = 3;
            FunSvggaView view = (FunSvggaView) this.findCachedView(ViewIds.iv_animation);
            FunSvggaView.loadSrc$default(view, "funnewskin_voice__loading.svga", false, 2);
        }

    }

    public final void showBubbleVoice() {
        if (this.state != 4) {
            this.state = 4;
            FunSvggaView view = (FunSvggaView) this.findCachedView(ViewIds.iv_animation);
            FunSvggaView.loadSrc$default(view, "funnewskin_bubblle_voice.svga", false, 2);
        }

    }

    /** The idle look (voice not playing): the reset image. */
    public final void showIdle() {
        resetAnimation();
    }

    /** The playing look: the voice bubble animation. */
    public final void showPlaying() {
        showBubbleVoice();
    }

    public final void resetAnimation() {
        // No guard here: every call clears the animation and sets the static image, even when
        // state is already 1.
        this.state = 1;
        ((FunSvggaView) this.findCachedView(ViewIds.iv_animation)).clear();
        ((FunSvggaView) this.findCachedView(ViewIds.iv_animation)).setImageResource(R.drawable.a95);
    }


    public VoicePlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.views = new HashMap<>();
        // Inflates the layout into this view, which is the tree findCachedView searches.
        inflate(context, R.layout.pm, this);
        // Draws this view through an offscreen hardware layer.
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // Skipped in the layout editor preview, where state stays 0.
        if (!this.isInEditMode()) {
            this.resetAnimation();
        }

    }

    public View findCachedView(int i) {
        Map<Integer, View> views = this.views;
        View view = views.get(i);
        if (view == null) {
            view = this.findViewById(i);
            // Only views that are found get cached; a missing id is looked up again on each call
            // and returns null.
            if (view != null) {
                views.put(i, view);
            } else {
                view = null;
            }
        }

        return view;
    }
}
