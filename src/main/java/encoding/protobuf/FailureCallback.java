/*
 * Failure listener that, when its task fails, writes the start time it was built with into its
 * session's lastTimestamp, ignoring the exception itself.
 */
package encoding.protobuf;

import com.google.android.gms.tasks.OnFailureListener;

public final class FailureCallback implements OnFailureListener {
    public final NaturalLanguageSession owner;
    public final long startTime;

    public FailureCallback(NaturalLanguageSession owner, long startTime) {
        this.owner = owner;
        this.startTime = startTime;
    }

    @Override
    public final void onFailure(Exception error) {
        NaturalLanguageSession owner = this.owner;
        long startTime = this.startTime;
        owner.lastTimestamp.set(startTime);
    }
}
