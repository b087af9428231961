/*
 * Mutable holder for one nullable Integer, the result type of EngineProvider.processFrame.
 */
package app.rtc;

public final class CaptureResult {
    public Integer value;
}
