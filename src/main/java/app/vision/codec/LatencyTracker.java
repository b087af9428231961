/*
 * Throttles telemetry for a detection model so that, per ModelKey, a new logging round starts only
 * when more than 30 seconds of SystemClock.elapsedRealtime have passed since the last one.
 * logIfDue sends one ready-made event. recordLatency buffers samples per model key and stage, and
 * on a due round turns each stage's samples into summary stats and a log event. Both paths share
 * lastLogTimes and route events through dispatch.
 */
package app.vision.codec;

import android.content.Context;
import android.os.SystemClock;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.annotation.WorkerThread;

import app.mlkit.common.util.AppInfo;
import app.mlkit.common.util.ConfigProvider;
import app.mlkit.common.sdk.internal.TaskScheduler;
import app.mlkit.common.util.WorkerExecutor;
import app.ml.base.internal.telemetry.logging.LogEventBuilder;
import app.vision.base.common.ModelIdResolver;
import app.vision.detect.source.DetectorConfig;
import vision.detect.source.FaceDetectorImpl2;
import app.mlkit.shared.core.tasks.DetectionTask;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class LatencyTracker {
    @Nullable
    public static ValueHolder<String> sharedPackageTask;

    public final String appId;
    public final String packageName;
    public final ConfigProvider configProvider;
    public final MetricsSink sink;
    public final String modelName;
    public final DetectionTask<String> modelNameTask;
    public final DetectionTask<String> configTask;
    /**
     * Elapsed-realtime of the last round per model key; a missing key counts as never logged and
     * is due at once.
     */
    public final Map<ModelKey, Long> lastLogTimes = new HashMap<>();
    /**
     * Samples buffered per model key, then per stage key, until the next due round flushes and
     * removes them.
     */
    public final Map<ModelKey, MultiValueMap<Object, Long>> pendingLatencies = new HashMap<>();

    public LatencyTracker(Context context, ConfigProvider configProvider, MetricsSink sink, String modelName) {
        this.packageName = context.getPackageName();
        this.appId = AppInfo.getAppId(context);
        this.configProvider = configProvider;
        this.sink = sink;
        this.modelName = modelName;

        // Starts the model-id lookup and the config load on the TaskScheduler at construction;
        // getModelId uses the first only once it has succeeded.
        this.modelNameTask = TaskScheduler.getInstance().submit(new ModelIdCallable(modelName));
        this.configTask = TaskScheduler.getInstance().submit(configProvider::load);
    }

    @VisibleForTesting
    public static long percentile(List<Long> sortedValues, double percentile) {
        return sortedValues.get(Math.max((int) Math.ceil((percentile / 100.0) * sortedValues.size()) - 1, 0));
    }

    @WorkerThread
    public final void logIfDue(MetricSource source, ModelKey key) {
        long now = SystemClock.elapsedRealtime();
        if (!shouldLog(key, now)) {
            return;
        }

        // Recorded before the event is built, so a throw from createEvent still starts the
        // 30-second wait for this key.
        lastLogTimes.put(key, now);
        MetricEvent event = source.createEvent();
        String modelId = getModelId();
        dispatch(event, key, modelId);
    }

    @WorkerThread
    public final String getModelId() {
        if (modelNameTask.isSuccessful()) {
            return modelNameTask.getResult();
        }
        // While the lookup task is pending or failed, the name is resolved synchronously instead.
        return ModelIdResolver.INSTANCE.resolve(modelName);
    }

    @WorkerThread
    public final boolean shouldLog(ModelKey key, long now) {
        if (lastLogTimes.get(key) == null) {
            return true;
        }
        long elapsed = now - lastLogTimes.get(key);
        // The comparison is strictly greater than 30,000 ms, so a gap of exactly 30 seconds is not
        // due. This method only checks; callers store the new time themselves.
        return elapsed > TimeUnit.SECONDS.toMillis(30L);
    }

    @WorkerThread
    public final <K> void recordLatency(K stageKey, long latency, ModelKey modelKey, DetectorConfig config) {
        // Every sample is buffered before the throttle check, so samples arriving while the key is
        // throttled are kept for the next due round.
        if (!pendingLatencies.containsKey(modelKey)) {
            pendingLatencies.put(modelKey, new ListMultiValueMap<>());
        }
        MultiValueMap<Object, Long> bucket = pendingLatencies.get(modelKey);
        bucket.put(stageKey, latency);

        long now = SystemClock.elapsedRealtime();
        if (!shouldLog(modelKey, now)) {
            return;
        }

        lastLogTimes.put(modelKey, now);
        for (Object stageOptions : bucket.keys()) {
            List<Long> samples = bucket.get(stageOptions);
            // percentile needs ascending order, so each stage's samples are sorted first.
            Collections.sort(samples);

            SummaryStats stats = new SummaryStats();
            long sum = 0L;
            for (Long sample : samples) {
                sum += sample;
            }
            // The mean uses integer division, so [10, 20, 25] gives 55 / 3 = 18. Each stat is then
            // masked to clear the sign bit.
            stats.mean = (sum / samples.size()) & 0x7FFFFFFFFFFFFFFFL;
            stats.max = (percentile(samples, 100.0)) & 0x7FFFFFFFFFFFFFFFL;
            stats.p75 = (percentile(samples, 75.0)) & 0x7FFFFFFFFFFFFFFFL;
            stats.median = (percentile(samples, 50.0)) & 0x7FFFFFFFFFFFFFFFL;
            stats.p25 = (percentile(samples, 25.0)) & 0x7FFFFFFFFFFFFFFFL;
            stats.min = (percentile(samples, 0.0)) & 0x7FFFFFFFFFFFFFFFL;

            LatencySummary statsWrapper = new LatencySummary(stats);
            int samplesIn = bucket.get(stageOptions).size();
            FaceDetectorImpl2 detector = config.detector;
            // Stage keys are cast to ModelOptions here, so any other key type passed to
            // recordLatency fails with ClassCastException.
            ModelOptions options = (ModelOptions) stageOptions;

            LogEventBuilder event = new LogEventBuilder();
            event.detectorInfo = detector.detectorInfo;
            KeyBuilder keyBuilder = new KeyBuilder();
            keyBuilder.count = Integer.valueOf(samplesIn) & 0x7FFFFFFF;
            keyBuilder.options = options;
            keyBuilder.stats = statsWrapper;
            event.keyConfig = new KeyConfig(keyBuilder);

            MetricEvent metricEvent = MetricEvent.create(event);
            String modelId = getModelId();
            dispatch(metricEvent, modelKey, modelId);
        }

        // Removing the bucket makes the next samples for this key start in a fresh
        // ListMultiValueMap.
        pendingLatencies.remove(modelKey);
    }

    public final void dispatch(MetricEvent event, ModelKey key, String modelId) {
        Object scheduler = TaskScheduler.SHARED;
        // Wraps the event, this tracker, the key and the model id in a LogDispatchTask and hands
        // it to WorkerExecutor.INSTANCE.
        WorkerExecutor.INSTANCE.execute(new LogDispatchTask(this, event, key, modelId));
    }
}
