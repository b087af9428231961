/*
 * Finish hook for CachedVideoPlayer's shared player: marks the bound holder's MeetMomeent
 * isListPlay so playVisibleVideo skips it later, then detaches the player.
 */
package app.moment.filter

import app.util.Logger2
import com.melvalia.xmeet.bean.MeetMomeent

class CachedPlayFinishCallback: ()->Unit{
    companion object{
        val instance = CachedPlayFinishCallback()
    }

    override fun invoke() {
        Logger2.logInfo("moment_video","播放结束")
        (CachedVideoPlayer.holderSoftRef?.get()?.tag as? MeetMomeent)?.isListPlay = true
        CachedVideoPlayer.instance.detachPlayer()
    }
}
