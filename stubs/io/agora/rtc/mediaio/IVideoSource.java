// Stand-in for io.agora.rtc.mediaio.IVideoSource of the Agora RTC SDK (io.agora.rtc:full-sdk
// 3.4.0), which can't run here (native engine): a custom video source the engine pulls frames from.
package io.agora.rtc.mediaio;

public interface IVideoSource {
    boolean onInitialize(IVideoFrameConsumer consumer);

    boolean onStart();

    void onStop();

    void onDispose();
}
