package app.vision.codec;

/**
 * Mutable fields of a ModelOptions, copied when the options are built; unset fields stay null.
 */
public final class OptionsBuilder {
    public ModelSource settings;
    public Boolean enabled;
    public ModelType mode;
    public Integer minSize;
    public Integer maxSize;
}
