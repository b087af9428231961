/*
 * Abstract countdown driven by a Handler. start fixes an end time and posts a first tick; each
 * tick message works out the remaining time, calls onTick, and reposts itself on the interval grid
 * until onFinish runs. cancel removes pending ticks and sets a flag that stops further
 * rescheduling.
 */
package app.meet.box.ui;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;

import java.util.Objects;

public abstract class CountDownTimer2 {
    public long countDownInterval;
    public boolean cancelled = false;
    /**
     * The no-argument Handler constructor binds to the Looper of the thread that creates the
     * timer, so onTick and onFinish run on that thread.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            // Message 2, posted by start, does nothing beyond a null check.
            if (message.what == 2) {
                Objects.requireNonNull(CountDownTimer2.this);
                return;
            }
            synchronized (CountDownTimer2.this) {
                long millisLeft = stopTimeInFuture - SystemClock.elapsedRealtime();
                if (millisLeft <= 0L) {
                    onFinish();
                } else if (millisLeft < countDownInterval) {
                    // With less than one interval left there is no tick, only a wait for the
                    // remainder: for example, 400 ms left with a 1000 ms interval waits 400 ms and
                    // then finishes.
                    sendMessageDelayed(obtainMessage(1), millisLeft);
                } else {
                    long lastTickStart = SystemClock.elapsedRealtime();
                    Log.d("TAG", "handleMessage: " + millisLeft);
                    onTick(millisLeft);
                    // Skip ticks that were missed while onTick ran
                    long delay;
                    // For example, with a 1000 ms interval and an onTick that takes 2300 ms, delay
                    // starts at -1300, becomes -300 and then 700, so the next tick stays on the
                    // 1000 ms grid.
                    for (delay = lastTickStart + countDownInterval - SystemClock.elapsedRealtime(); delay < 0L; delay += countDownInterval) {}
                    if (!cancelled) {
                        sendMessageDelayed(obtainMessage(1), delay);
                    }
                }
            }
        }
    };
    public long millisInFuture;
    public long stopTimeInFuture;

    public abstract void onFinish();

    public abstract void onTick(long millisUntilFinished);

    public CountDownTimer2(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    public final void cancel() {
        this.handler.removeMessages(1);
        this.cancelled = true;
    }

    public final synchronized CountDownTimer2 start() {
        // A zero or negative duration calls onFinish at once on the calling thread and posts
        // nothing.
        if (this.millisInFuture <= 0) {
            onFinish();
            return this;
        }
        this.stopTimeInFuture = SystemClock.elapsedRealtime() + this.millisInFuture;
        Handler handler2 = this.handler;
        handler2.sendMessage(handler2.obtainMessage(1));
        Handler handler3 = this.handler;
        handler3.sendMessage(handler3.obtainMessage(2));
        this.cancelled = false;
        return this;
    }
}
