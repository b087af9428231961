package app.call

import app.chat.callback.reportTrack
import d.Ooo.OO.track.BaseTrackData

/**
 * Reports calls that came from speed dating (matchMode 1) when they end.
 */
object CallReporter {
    @JvmField
    val COMPANION = this

    fun reportMatchCall(durationMs: Long, matchInfo: String) {
        val data = BaseTrackData()
        data.operateCode = "t000_quickvideo_call_end"
        data.relativeObj = matchInfo
        data.statisticsObj = (durationMs / 1000).toString()
        reportTrack(data)
    }
}
