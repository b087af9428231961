/*
 * A Runnable that, on Wi-Fi, restarts the player in the album pager's child view at index 0 when
 * that child is tagged "video". It then stops the activity's playerManager and resets the voice
 * view animation. Unlike AutoPlayFirstVideoTask, it never checks currentItem, and it swallows any
 * exception.
 */
package app.telrinex.call

import android.content.Context
import android.net.ConnectivityManager
import androidx.viewpager.widget.ViewPager
import app.res2.ViewIds
import com.funme.lite.R
import com.melvalia.xmeet.ag.telrinex.activity.LikeNewSkinSpeedDaatingActivity
import com.melvalia.xmeet.main.ui.widget.VoicePlayView
import com.melvalia.xmeet.player.FunMeExoPlay

class AutoPlayVideoTask(private val activity: LikeNewSkinSpeedDaatingActivity) : Runnable {

    override fun run() {
        val cm = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = cm.activeNetworkInfo
        // Needs all three at once: a Wi-Fi network, at least one pager child, and a first child
        // tagged "video".
        if (networkInfo != null && networkInfo.type == ConnectivityManager.TYPE_WIFI
            && activity.findViewById<ViewPager>(ViewIds.vp_other_album).childCount > 0
            && activity.findViewById<ViewPager>(ViewIds.vp_other_album).getChildAt(0).tag == "video") {
            try {
                val playView = activity.findViewById<ViewPager>(ViewIds.vp_other_album).getChildAt(0).findViewById<FunMeExoPlay>(R.id.realPlayer)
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
