package app.vision.codec;

/**
 * Sends one event to the tracker's sink when run, on the thread that runs it.
 */
public final class LogDispatchTask implements Runnable {
    public final LatencyTracker tracker;
    public final MetricEvent event;
    public final ModelKey key;
    public final String modelId;

    public LogDispatchTask(LatencyTracker tracker, MetricEvent event, ModelKey key, String modelId) {
        this.tracker = tracker;
        this.event = event;
        this.key = key;
        this.modelId = modelId;
    }

    @Override
    public void run() {
        tracker.sink.log(event, key, modelId);
    }
}
