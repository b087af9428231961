/*
 * Finish hook for ListVideoPlayer: marks the bound holder's MeetMomeent isListPlay so later scans
 * skip it, then detaches the player.
 */
package app.moment.filter

import app.util.Logger2
import com.melvalia.xmeet.bean.MeetMomeent

class PlayFinishCallback: ()->Unit{
    companion object{
        val instance = PlayFinishCallback()
    }

    override fun invoke() {
        Logger2.logInfo("moment_video","播放结束")
        (ListVideoPlayer.holderRef?.get()?.tag as? MeetMomeent)?.isListPlay = true
        ListVideoPlayer.instance.detachPlayer()
    }
}
