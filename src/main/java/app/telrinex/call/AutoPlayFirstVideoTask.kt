/*
 * A Runnable that, on Wi-Fi and only while the album pager is on page 0, restarts the player in
 * the adapter's current page if that page is tagged "video". It then stops the activity's
 * playerManager and resets the voice view animation. Any exception in that step is swallowed.
 */
package app.telrinex.call

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import androidx.viewpager.widget.ViewPager
import app.res2.ViewIds
import com.funme.lite.R
import com.melvalia.xmeet.ag.telrinex.activity.LikeNewSkinSpeedDaatingActivity
import com.melvalia.xmeet.main.ui.widget.VoicePlayView
import com.melvalia.xmeet.player.FunMeExoPlay

class AutoPlayFirstVideoTask(private val activity: LikeNewSkinSpeedDaatingActivity) : Runnable {

    override fun run() {
        val viewPager = activity.findViewById<ViewPager>(ViewIds.vp_other_album)
        val currentItem = viewPager.currentItem
        // Any page other than the first leaves playback as it is.
        if (currentItem != 0) return

        val cm = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = cm.activeNetworkInfo
        // Returns when there is no active network or the active one is not Wi-Fi.
        if (networkInfo == null || networkInfo.type != ConnectivityManager.TYPE_WIFI) return

        val currentView = activity.adapter?.currentItem as? View
        // A null current view fails the tag check, so nothing plays.
        if (currentView?.tag == "video") {
            try {
                val playView = currentView.findViewById<FunMeExoPlay>(R.id.realPlayer)
                playView.release()
                playView.start()
                activity.playerManager.stop()
                activity.findViewById<VoicePlayView>(ViewIds.vp_voice).resetAnimation()
            } catch (e: Exception) {
                // ignore
            }
        }
    }
}
