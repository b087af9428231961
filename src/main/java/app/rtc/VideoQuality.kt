/*
 * Defines the two video quality levels a call can switch between. Each carries a display label,
 * the encoder dimensions that setEventHandler applies and the integer code sent to the peer in the
 * stream message.
 */
package app.rtc

import io.agora.rtc.video.VideoEncoderConfiguration

enum class VideoQuality {
    SD {
        override val label: String
            get() = "SD"
        override val dimensions: VideoEncoderConfiguration.VideoDimensions
            get() = VideoEncoderConfiguration.VD_640x360
        // The codes 0 and 1 are what setEventHandlerWithId sends and processFrame reads back.
        override val code: Int
            get() = 0
    },
    HD {
        override val label: String
            get() = "HD"
        override val dimensions: VideoEncoderConfiguration.VideoDimensions
            get() = VideoEncoderConfiguration.VD_1280x720
        override val code: Int
            get() = 1
    };

    abstract val label: String
    abstract val dimensions: VideoEncoderConfiguration.VideoDimensions
    abstract val code: Int
}
