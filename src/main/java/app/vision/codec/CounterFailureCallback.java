/*
 * Failure listener that, when the observed task fails, writes the long captured at construction
 * into the target holder's value through set.
 */
package app.vision.codec;

import com.google.android.gms.tasks.OnFailureListener;

public final class CounterFailureCallback implements OnFailureListener {
    public final CounterHolder target;
    public final long value;

    public CounterFailureCallback(CounterHolder target, long value) {
        this.target = target;
        this.value = value;
    }

    @Override
    public final void onFailure(Exception e) {
        CounterHolder counter = this.target;
        long value = this.value;
        counter.value.set(value);
    }
}
