/*
 * Moves one lazily created, muted FunMeExoPlay between RecyclerView rows so that at most one
 * moment video plays, using the raw video URL and a fixed event label. playVisibleVideo binds the
 * first fully visible unplayed row. recheckVisibility and detachPlayer unbind it, and
 * PlayFinishCallback and PlayErrorCallback detach it when playback ends or fails. The bound row
 * sits in the shared holderRef, and every path reaches the player through getPlayer, so
 * sharedPlayer is built on first use.
 */
package app.moment.filter

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.moment.model.CommonViewHolder
import app.util.DeviceInfo
import app.util.Logger2
import app.video.player.VideoCoverView
import com.funme.lite.R
import com.melvalia.xmeet.bean.MeetMomeent
import com.melvalia.xmeet.mvpframework.base.BaseApplication
import com.melvalia.xmeet.player.FunMeExoPlay
import java.lang.ref.WeakReference

/**
 * 动态列表播放器
 */
class ListVideoPlayer {

    companion object {
        @SuppressLint("StaticFieldLeak")
        var sharedPlayer: FunMeExoPlay? = null
        @JvmField
        var holderRef: WeakReference<CommonViewHolder>? = null
        @JvmField
        val instance: ListVideoPlayer = ListVideoPlayer()
        /**
         * The two bounds keep a 45 dp band off the top and off the bottom of the screen; e.g. with
         * a screen height of 2000 and 45 dp at 135 px, a row must lie within 135..1865.
         */
        var bottomBound: Int = DeviceInfo.getScreenHeight(BaseApplication.appContext) - DeviceInfo.dpToPx(
            BaseApplication.appContext,
            45f
        )

        var topBound: Int = DeviceInfo.dpToPx(BaseApplication.appContext, 45f)

        /** The shared player's detachPlayer, called on the class. */
        fun detachPlayer() = instance.detachPlayer()

        fun isWifi(): Boolean = instance.isWifi()
    }

    /**
     * 隐藏不再可视区域的Video
     */
    fun recheckVisibility() {
        // Reuses isHolderOnScreen, so any overflow past a bound detaches the player; a holder that
        // was collected only clears the reference.
        if (holderRef != null){
            val holder = holderRef?.get()
            if (holder != null){
                // 检查新位置的View
                if (!ListVideoPlayer.instance.isHolderOnScreen(holder)){
                    ListVideoPlayer.instance.detachPlayer()
                }
            }else{
                holderRef = null
            }
        }
    }

    /**
     * 检查View是否在屏幕可视区域
     */
    fun isHolderOnScreen(holder: CommonViewHolder): Boolean {
        val locInWindow = IntArray(2)
        val layout = holder.findView(R.id.oj) as FrameLayout
        layout.getLocationOnScreen(locInWindow)
        val top = locInWindow[1]
        val height = layout.height
        if (top < topBound) {
            return false
        }
        return top + height <= bottomBound
    }

    fun isWifi(): Boolean {
        val connManager =
            BaseApplication.appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = connManager.activeNetworkInfo
        return activeNetwork != null && activeNetwork.type == ConnectivityManager.TYPE_WIFI
    }

    /**
     * 播放可视区域中的Video
     */
    fun playVisibleVideo(view: RecyclerView) {
        val layoutManager = view.layoutManager
        if (layoutManager is LinearLayoutManager) {
            val start = layoutManager.findFirstVisibleItemPosition()
            val end = layoutManager.findLastVisibleItemPosition()
            if (isWifi()) {
                // The first match wins: the earliest row with an unplayed, non-empty video that
                // lies fully inside the bounds is bound, and the loop stops there.
                for (i in start..end) {
                    if (i <= end) {
                        val holder = view.findViewHolderForAdapterPosition(i)
                        if (holder is CommonViewHolder) {
                            val momeent = holder.tag
                            if (momeent is MeetMomeent) {
                                if (!momeent.isListPlay && !momeent.video.isNullOrEmpty()) {
                                    if (isHolderOnScreen(holder)) {
                                        // Unbinding first takes the player out of its previous
                                        // parent, since addView rejects a view that already has
                                        // one.
                                        detachPlayer()
                                        // 播放中挎包，需要绑定新的VIew
                                        val momeent = holder.tag as MeetMomeent
                                        if (momeent.video != "") {
                                            val flPlay =
                                                holder.findView(R.id.oj) as FrameLayout
                                            flPlay.addView(getPlayer())
                                            Logger2.logInfo("xx",holder.hashCode().toString())
                                            // Unlike the cached player, the URL is passed as it
                                            // is, and the event label does not depend on a tab.
                                            getPlayer()?.playMoment(
                                                momeent.video!!,momeent.momentId.toString(),momeent.userId,
                                                "6.话题详情页"
                                            )
                                            getPlayer()?.start()
                                            holderRef = WeakReference(holder)
                                            Logger2.logInfo("moment_video","绑定一个View来进行播放")
                                        }
                                        break
                                    }
                                }
                            }
                        }
                        if (i == end) {
                            break
                        }
                    }
                }
            }
        }
    }

    /**
     * 停止播放
     */
    fun detachPlayer() {
        // When no holder is bound, the cast throws and the catch absorbs it; the finally still
        // releases the player and clears holderRef in every case.
        try {
            val flPlay = holderRef?.get()?.findView(R.id.oj) as FrameLayout
            flPlay.removeView(getPlayer())
        } catch (e: Exception) {

        } finally {
            // sharedPlayer is not nulled after release, so getPlayer returns the same object for
            // the next binding.
            getPlayer()?.release()
            Logger2.logInfo("moment_video","解绑绑定一个View,并停止播放（可能时播完或者回收）")
            holderRef = null
        }
    }

    /**
     * Builds the player on the first call with the same mute, cache and control settings as the
     * cached player and wires in this class's callbacks; later calls return the stored player.
     */
    fun getPlayer(): FunMeExoPlay? {
        if (sharedPlayer == null) {
            sharedPlayer = FunMeExoPlay(BaseApplication.appContext, null, 0, 6)
            sharedPlayer?.setTag("moment_video_management")
            sharedPlayer?.cacheEnabled = false
            sharedPlayer?.setVolume(0f)
            sharedPlayer!!.setPlayControl(VideoCoverView(BaseApplication.appContext, null, 0, 6))
            sharedPlayer!!.setFinishCallback(PlayFinishCallback.instance)
            sharedPlayer!!.setErrorCallback(PlayErrorCallback.instance)
        }
        return sharedPlayer
    }

}
