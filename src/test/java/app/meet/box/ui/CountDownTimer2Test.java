/*
 * Checks CountDownTimer2 against Robolectric's paused main looper. A subclass records each onTick
 * value and whether onFinish ran. The first test traces a 3000 ms timer with 1000 ms steps: it
 * ticks at 3000, 2000 and 1000 and finishes once 3000 ms have passed. The second test shows that
 * cancel after the first tick stops both the ticks and the finish. The third shows that a zero
 * duration finishes inside start with no tick.
 */
package app.meet.box.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CountDownTimer2Test {

    /**
     * JUnit makes a new instance for each test, so these start empty and false every time.
     */
    private final List<Long> ticks = new ArrayList<>();
    private boolean finished;

    private CountDownTimer2 timer(long millis, long interval) {
        return new CountDownTimer2(millis, interval) {
            @Override
            public void onFinish() {
                finished = true;
            }

            @Override
            public void onTick(long millisUntilFinished) {
                ticks.add(millisUntilFinished);
            }
        };
    }

    @Test
    public void ticksEachIntervalThenFinishes() {
        timer(3000, 1000).start();
        shadowOf(Looper.getMainLooper()).idle();
        // The first tick is posted and runs on the first idle with the full 3000 ms left.
        assertEquals(Arrays.asList(3000L), ticks);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(Arrays.asList(3000L, 2000L, 1000L), ticks);
        assertFalse(finished);
        // Finish comes only at the 3000 ms mark, one step after the tick at 1000.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(finished);
        assertEquals(3, ticks.size());
    }

    @Test
    public void cancelStopsTicksAndFinish() {
        // start returns the timer itself, so it can be kept and cancelled.
        CountDownTimer2 timer = timer(3000, 1000).start();
        shadowOf(Looper.getMainLooper()).idle();
        timer.cancel();
        // 5000 ms is well past the 3000 ms run, so any tick or finish still queued would have
        // fired.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertEquals(Arrays.asList(3000L), ticks);
        assertFalse(finished);
    }

    @Test
    public void noTimeLeftFinishesAtOnce() {
        timer(0, 1000).start();
        // No looper idle happens here, so onFinish must run synchronously inside start.
        assertTrue(finished);
        assertTrue(ticks.isEmpty());
    }
}
