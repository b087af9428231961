// Stand-in for com.github.yyued:SVGAPlayer-Android (not served by the registries here): the view
// that plays an SVGA movie. It runs the movie's frame clock (frame rate, frame count, loops) and
// reports start, steps, repeats and the finish to its SVGACallback; it draws no frames.
package com.opensource.svgaplayer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    private int loops;
    private boolean clearsAfterStop = true;
    private SVGACallback callback;
    private SVGAVideoEntity videoItem;
    private ValueAnimator animator;

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getLoops() {
        return loops;
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    /**
     * Only stores the movie, unlike SVGAPlayer, which also wraps it in an SVGADrawable and sets
     * that as the view's image.
     */
    public void setVideoItem(SVGAVideoEntity videoItem) {
        this.videoItem = videoItem;
    }

    public void stepToFrame(int frame, boolean andPlay) {
        stopAnimation(false);
        SVGAVideoEntity item = videoItem;
        if (item == null || item.getFrames() <= 0) {
            return;
        }
        int start = Math.max(0, Math.min(frame, item.getFrames() - 1));
        if (!andPlay) {
            if (callback != null) {
                callback.onStep(start, (start + 1) / (double) item.getFrames());
            }
            return;
        }
        ValueAnimator clock = ValueAnimator.ofInt(start, item.getFrames() - 1);
        clock.setInterpolator(new LinearInterpolator());
        clock.setDuration((item.getFrames() - start) * 1000L / Math.max(1, item.getFPS()));
        clock.setRepeatCount(loops <= 0 ? ValueAnimator.INFINITE : loops - 1);
        clock.addUpdateListener(animation -> {
            int current = (Integer) animation.getAnimatedValue();
            if (callback != null) {
                callback.onStep(current, (current + 1) / (double) item.getFrames());
            }
        });
        clock.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationStart(Animator animation) {
                if (callback != null) {
                    callback.onStart();
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                if (callback != null) {
                    callback.onRepeat();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled && callback != null) {
                    callback.onFinished();
                }
            }
        });
        animator = clock;
        clock.start();
    }

    public void startAnimation() {
        stepToFrame(0, true);
    }

    public boolean getClearsAfterStop() {
        return clearsAfterStop;
    }

    public void setClearsAfterStop(boolean clearsAfterStop) {
        this.clearsAfterStop = clearsAfterStop;
    }

    public void stopAnimation() {
        stopAnimation(clearsAfterStop);
    }

    public void stopAnimation(boolean clear) {
        ValueAnimator clock = animator;
        animator = null;
        if (clock != null) {
            clock.cancel();
        }
        // Clearing drops the stored movie, so stepToFrame and startAnimation return at once until
        // setVideoItem is called again; SVGAPlayer instead marks its drawable cleared and keeps
        // the movie.
        if (clear) {
            videoItem = null;
        }
    }
}
