package app.ml.base.internal.telemetry.logging;

/**
 * Pixel format of a logged input image.
 */
public enum ImageFormatType {
    UNKNOWN_FORMAT,
    NV16,
    NV21,
    YV12,
    YUV_420_888,
    BITMAP
}
