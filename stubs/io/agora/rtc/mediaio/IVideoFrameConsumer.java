// Stand-in for io.agora.rtc.mediaio.IVideoFrameConsumer of the Agora RTC SDK (io.agora.rtc:full-sdk
// 3.4.0), which can't run here (native engine): where a video source hands its frames.
package io.agora.rtc.mediaio;

public interface IVideoFrameConsumer {
    void consumeTextureFrame(int textureId, int format, int width, int height, int rotation, long timestamp, float[] matrix);
}
