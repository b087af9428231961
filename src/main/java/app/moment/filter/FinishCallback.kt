/*
 * On playback finish, flags the bound holder's MeetMomeent with isListPlay so playFirstVisibleItem
 * will not pick it again, then detaches the shared player.
 */
package app.moment.filter

import app.util.Logger2
import com.melvalia.xmeet.bean.MeetMomeent

internal val FinishCallback: () -> Unit = {
    Logger2.logInfo("moment_video","播放结束")
    var attachedHolder = MomentAutoPlayManager.attachedHolder
    // 标记播放结束,确保不会复播
    var holder = attachedHolder?.get()
    if (holder != null){
        val data1 = holder.tag
        if (data1 is MeetMomeent) {
            data1.isListPlay = true
        }
    }
    MomentAutoPlayManager.detachPlayerView()
}
