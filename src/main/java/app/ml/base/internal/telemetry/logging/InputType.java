package app.ml.base.internal.telemetry.logging;

/**
 * Source an input image was built from.
 */
public enum InputType {
    BITMAP,
    BYTEARRAY,
    BYTEBUFFER,
    FILEPATH,
    ANDROID_MEDIA_IMAGE
}
