/*
 * Draws a ring-shaped progress indicator with a centred percentage label and moves it through
 * staged animations run by a handler on the main looper. Each message the handler receives reads
 * state, cancels any running animator and starts an ObjectAnimator that drives setProgress, which
 * stores the value and redraws. States 1 and 2 advance the state and post the next message
 * themselves, while states 3 and 4 post nothing. State 4 gives its final animation a
 * CompletionListener that calls completeBlock. Detaching from the window drops pending messages
 * with what 0 and cancels the animator.
 */
package com.melvalia.xmeet.main.ui.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Keep;
import androidx.core.content.res.ResourcesCompat;

import com.funme.lite.R;
import com.melvalia.xmeet.mvpframework.base.BaseApplication;

import app.common.view.CommonHelpers;
import app.util.ViewExtKt;

import kotlin.random.Random;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Circular progress that advances through timed stages driven by {@link #state}.
 * Stage 4 runs the progress to the end and then invokes the complete block.
 */
public final class CleanCacheProgressView extends View {
    /**
     * Runs on the main looper, so stage animators are started and state is read on the UI thread.
     */
    public final ProgressHandler handler;
    public final Paint arcPaint;
    public final Paint textPaint;
    public final Paint.FontMetrics fontMetrics;
    /**
     * Value the ring counts as a full circle; the final stage animates to it as an int.
     */
    public float maxProgress = 100;
    /**
     * Set by setProgress from an int, so it holds whole numbers there; the sweep is progress /
     * maxProgress of 360 degrees.
     */
    public float progress;
    /**
     * Equals half the 3dp stroke width, so the stroke, which is centred on the arc's oval, stays
     * inside the view bounds.
     */
    public float inset;

    /**
     * The current stage's animator; each stage cancels it before replacing it, so the old and new
     * animators don't both write progress.
     */
    public ObjectAnimator animator;
    /**
     * Selects what the next handler message does (1, 2, 3 or 4); any other value makes a message
     * do nothing.
     */
    public int state;
    /**
     * Called when the stage-4 animation ends; may be null, in which case nothing runs.
     */
    public Function0<Unit> completeBlock;

    public final Function0<Unit> getCompleteBlock() {
        return this.completeBlock;
    }

    public final void setCompleteBlock(Function0<Unit> function0) {
        this.completeBlock = function0;
    }

    public CleanCacheProgressView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.inset = ViewExtKt.dpToPx((float) 1.5);
        this.handler = new ProgressHandler(Looper.getMainLooper());
        // Flag 1 is Paint.ANTI_ALIAS_FLAG.
        Paint paint = new Paint(1);
        paint.setColor(this.getResources().getColor(R.color.dr));
        paint.setStrokeWidth((float) ViewExtKt.dpIntToPx(3));
        paint.setStyle(Paint.Style.STROKE);
        this.arcPaint = paint;
        Paint tvPaint = new Paint(1);
        tvPaint.setTextSize((float) ViewExtKt.dpIntToPx(14));
        tvPaint.setTextAlign(Paint.Align.CENTER);
        // -1 is opaque white as an ARGB int.
        tvPaint.setColor(-1);
        tvPaint.setTypeface(ResourcesCompat.getFont(BaseApplication.Companion.getAppContext(), R.font.line_regular));
        this.textPaint = tvPaint;
        // Metrics are captured once here, so the baseline in onDraw matches the 14dp text size;
        // changing the text size later would leave them stale.
        this.fontMetrics = tvPaint.getFontMetrics();
    }

    @Keep
    public final void setProgress(int value) {
        this.progress = (float) value;
        this.invalidate();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops any pending stage message so no new animation starts on a detached view; only
        // messages with what 0 are removed, which is what the stages post.
        this.handler.removeMessages(0);
        ObjectAnimator animator = this.animator;
        if (animator != null) {
            animator.cancel();
        }

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (canvas != null) {
            // Centres the text box on getHeight() / 2. For example, with top -15 and bottom 4, the
            // baseline is getHeight() / 2 + 9.5 - 4 = getHeight() / 2 + 5.5.
            float baseline = (float) this.getHeight() / (float) 2 + (this.fontMetrics.bottom - this.fontMetrics.top) / (float) 2 - this.fontMetrics.bottom;
            // The label prints 0 for zero, the whole number when progress is integral (45.0 shows
            // 45%) and the float text otherwise.
            canvas.drawText(CommonHelpers.appendStringChar(new StringBuilder(), this.progress == 0.0F ? "0" : ((int) this.progress == this.progress ? String.valueOf((int) this.progress) : String.valueOf(this.progress)), '%').toString(), (float) this.getWidth() / (float) 2, baseline, this.textPaint);
            // The arc starts at -90 degrees, the top, and sweeps clockwise; at progress 45 of 100
            // the sweep is 162 degrees.
            canvas.drawArc(this.inset, this.inset, (float) this.getWidth() - this.inset, (float) this.getHeight() - this.inset, -90.0F, (this.progress / this.maxProgress) * (float) 360, false, this.arcPaint);
        }
    }

    /**
     * Treats every message alike whatever its what code, branching only on the view's state.
     */
    public final class ProgressHandler extends Handler {
        ProgressHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            int target;
            ViewExtKt.logInfo(this, "handleMessage" + CleanCacheProgressView.this.state);
            switch (CleanCacheProgressView.this.state) {
                case 1: {
                    // Kotlin's nextInt excludes the upper bound, so the target is 30 to 49.
                    target = Random.Default.nextInt(30, 50);
                    ObjectAnimator current = CleanCacheProgressView.this.animator;
                    if (current != null) {
                        current.cancel();
                    }

                    // Each stage starts from the current progress cut to int, so the ring carries
                    // on from where the last animation stopped instead of jumping.
                    CleanCacheProgressView.this.animator = ObjectAnimator.ofInt(CleanCacheProgressView.this, "progress", (int) CleanCacheProgressView.this.progress, target);
                    current = CleanCacheProgressView.this.animator;
                    if (current != null) {
                        current.setDuration(5000L);
                    }

                    current = CleanCacheProgressView.this.animator;
                    if (current != null) {
                        current.start();
                    }

                    // The next stage's message is posted to arrive as this 5 second animation
                    // ends.
                    CleanCacheProgressView.this.state = 2;
                    sendEmptyMessageDelayed(0, 5000L);
                    break;
                }
                case 2: {
                    // Target is 70 to 79.
                    target = Random.Default.nextInt(70, 80);
                    ObjectAnimator current = CleanCacheProgressView.this.animator;
                    if (current != null) {
                        current.cancel();
                    }

                    CleanCacheProgressView.this.animator = ObjectAnimator.ofInt(CleanCacheProgressView.this, "progress", (int) CleanCacheProgressView.this.progress, target);
                    current = CleanCacheProgressView.this.animator;
                    if (current != null) {
                        current.setDuration(5000L);
                    }

                    current = CleanCacheProgressView.this.animator;
                    if (current != null) {
                        current.start();
                    }

                    CleanCacheProgressView.this.state = 3;
                    // This animation lasts 5 seconds but the next message comes after 10, so the
                    // ring rests at its target for about 5 seconds before stage 3.
                    sendEmptyMessageDelayed(0, 10000L);
                    break;
                }
                case 3: {
                    // Target is 85 to 94; this stage neither changes state nor posts a message, so
                    // the ring stays there until state becomes 4 and another message is handled.
                    target = Random.Default.nextInt(85, 95);
                    ObjectAnimator current = CleanCacheProgressView.this.animator;
                    if (current != null) {
                        current.cancel();
                    }

                    CleanCacheProgressView.this.animator = ObjectAnimator.ofInt(CleanCacheProgressView.this, "progress", (int) CleanCacheProgressView.this.progress, target);
                    current = CleanCacheProgressView.this.animator;
                    if (current != null) {
                        current.setDuration(10000L);
                    }

                    current = CleanCacheProgressView.this.animator;
                    if (current != null) {
                        current.start();
                    }
                    break;
                }
                case 4: {
                    ObjectAnimator current = CleanCacheProgressView.this.animator;
                    if (current != null) {
                        current.cancel();
                    }

                    // The target is maxProgress, so the final sweep is a full 360° and
                    // the label ends at the maximum.
                    CleanCacheProgressView.this.animator = ObjectAnimator.ofInt(CleanCacheProgressView.this, "progress", (int) CleanCacheProgressView.this.progress, (int) CleanCacheProgressView.this.maxProgress);
                    current = CleanCacheProgressView.this.animator;
                    if (current != null) {
                        // A short 500 ms run to the end.
                        current.setDuration(500L);
                    }

                    current = CleanCacheProgressView.this.animator;
                    if (current != null) {
                        // The listener calls completeBlock once this last animator ends.
                        current.addListener(new CompletionListener(CleanCacheProgressView.this));
                    }

                    current = CleanCacheProgressView.this.animator;
                    if (current != null) {
                        current.start();
                    }
                    break;
                }
            }

        }
    }
}
