package app.ml.base.internal.telemetry.logging;

/**
 * Mutable fields of an ImageEvent, copied when the event is built.
 */
public final class ImageEventBuilder {
    public ImageFormatType imageFormat;
    public InputType inputType;
    public int width;
    public int height;
    public int rotation;
    public long durationMs;
    public int imageSize;
}
