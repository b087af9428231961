/*
 * Immutable snapshot of one input-image construction, filled from an ImageEventBuilder and carried
 * by LogEventWrapper to Logger, which prints it through toString.
 */
package app.ml.base.internal.telemetry.logging;

/**
 * One input-image construction: format, source, size, rotation and how long it took.
 */
public final class ImageEvent {
    public final ImageFormatType imageFormat;
    public final InputType inputType;
    public final int width;
    public final int height;
    public final int rotation;
    public final long durationMs;
    public final int imageSize;

    /**
     * Each builder field is copied once, so changing the builder afterwards leaves this event as
     * it was.
     */
    public ImageEvent(ImageEventBuilder builder) {
        this.imageFormat = builder.imageFormat;
        this.inputType = builder.inputType;
        this.width = builder.width;
        this.height = builder.height;
        this.rotation = builder.rotation;
        this.durationMs = builder.durationMs;
        this.imageSize = builder.imageSize;
    }

    @Override
    public String toString() {
        // Size is shown as width x height, so a width of 640 and a height of 480 give "640x480".
        return "ImageEvent{format=" + imageFormat + ", input=" + inputType + ", " + width + "x" + height
                + ", rotation=" + rotation + ", durationMs=" + durationMs + ", size=" + imageSize + "}";
    }
}
