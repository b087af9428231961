package encoding.protobuf;

import app.mlkit.shared.core.tasks.FailureListener;

public final class FailureCallback implements FailureListener {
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
