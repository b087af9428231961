package app.vision.codec;

import app.vision.base.common.ModelIdResolver;

import java.util.concurrent.Callable;

/**
 * Resolves a model's id off the calling thread; LatencyTracker schedules it when it is built.
 */
public final class ModelIdCallable implements Callable<String> {
    public final String modelName;

    public ModelIdCallable(String modelName) {
        this.modelName = modelName;
    }

    @Override
    public String call() {
        return ModelIdResolver.INSTANCE.resolve(modelName);
    }
}
