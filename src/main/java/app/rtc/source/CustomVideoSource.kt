package app.rtc.source

import io.agora.rtc.mediaio.IVideoFrameConsumer
import io.agora.rtc.mediaio.IVideoSource

/**
 * Video source of a call: the engine takes the frames the camera manager hands to [consumer]
 * while the source is started.
 */
class CustomVideoSource : IVideoSource {
    var consumer: IVideoFrameConsumer? = null
        private set
    var started = false
        private set

    override fun onInitialize(consumer: IVideoFrameConsumer): Boolean {
        this.consumer = consumer
        return true
    }

    override fun onStart(): Boolean {
        started = consumer != null
        return started
    }

    override fun onStop() {
        started = false
    }

    override fun onDispose() {
        started = false
        consumer = null
    }
}
