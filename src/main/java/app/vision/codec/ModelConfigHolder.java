package app.vision.codec;

/**
 * Mutable holder of six public fields, all nullable references, including boxed Float and Boolean.
 */
public final class ModelConfigHolder {
    public StatusConfig statusConfig;
    public ModelConfig modelType;
    public ColorConfig sceneOptions;
    public LogConfig logConfig;
    public Float threshold;
    public Boolean enabled;
}
