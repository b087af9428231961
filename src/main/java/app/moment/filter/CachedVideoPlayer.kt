/*
 * Keeps one muted, app-wide FunMeExoPlay in the companion and moves it between RecyclerView rows,
 * so at most one moment video plays at a time, streamed through VideoCacheManager's proxy URL.
 * playVisibleVideo picks a row and binds the player to it. releaseIfHidden and detachPlayer unbind
 * it, and the callbacks set in init unbind it when playback ends or fails. The bound row
 * (holderSoftRef) and the owning fragment (momentRef) are shared statics, so every caller sees one
 * binding, and a row is chosen only on Wi-Fi and only when it lies wholly between topBound and
 * bottomBound.
 */
package app.moment.filter

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.moment.model.CommonViewHolder
import app.moment.ui.MomentSquareFragment
import app.util.DeviceInfo
import app.util.Logger2
import app.video.VideoCacheManager
import app.video.player.VideoCoverView
import com.funme.lite.R
import com.melvalia.xmeet.bean.MeetMomeent
import com.melvalia.xmeet.mvpframework.base.BaseApplication
import com.melvalia.xmeet.player.FunMeExoPlay
import java.lang.ref.SoftReference
import java.lang.ref.WeakReference

/**
 * 动态列表播放器，通过缓存代理地址播放
 */
class CachedVideoPlayer {

    /**
     * Returns false when there is no active network; only an active Wi-Fi network counts, so
     * mobile data never starts playback.
     */
    fun isWifi() :Boolean{
        val connManager = BaseApplication.appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = connManager.activeNetworkInfo
        return activeNetwork != null && activeNetwork.type == ConnectivityManager.TYPE_WIFI
    }

    /**
     * 检查新列表
     */
    fun onMomentUpdated(moment: MomentSquareFragment) {
        Logger2.logInfo("moment_video","更新后刷新")
        // Acts only for the fragment registered in momentRef, and only when no row is bound yet,
        // so a refresh never replaces a video that is already playing.
        if (moment == momentRef?.get()){
            if (isWifi() && holderSoftRef == null){
                moment.getRecyclerView()?.let { instance.playVisibleVideo(it) }
            }
        }
    }

    /**
     * 隐藏不再可视区域的Video
     */
    fun releaseIfHidden() {
        // Unlike isHolderOnScreen, any overflow past either bound counts as hidden; e.g. with
        // topBound 135, a row whose top is at 100 is released even if most of it still shows.
        if (holderSoftRef != null){
                val holder = holderSoftRef?.get()
                if (holder != null){
                    val locInWindow = IntArray(2)
            val layout = holder.findView(R.id.oj) as FrameLayout
                    layout.getLocationOnScreen(locInWindow)
                    val top = locInWindow[1]
                    val height = layout.height
                if (top < topBound || top + height > bottomBound) {
                    val flPlay = holderSoftRef?.get()?.findView(R.id.oj) as FrameLayout?
                    if (flPlay != null) {
                        try {
                            flPlay.removeView(player)
                        } catch (e: Exception) {

                        }
                        Logger2.logInfo("moment_video","解绑绑定一个View,并停止播放（可能时播完或者回收）")
                    }
                    // The player is released even when the view could not be removed, and
                    // holderSoftRef is cleared so that onMomentUpdated may bind a new row.
                    player.release()
                    holderSoftRef = null
                }
            }else{
                    // The soft reference was cleared by the collector, so only the stale reference
                    // is dropped; the player is not released on this path.
                    holderSoftRef = null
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
        // The row must fit wholly inside the bounds: with bottomBound 2000, a row at top 1500 with
        // height 600 ends at 2100 and is rejected.
        if (top < topBound) {
            return false
        }
        return top + height <= bottomBound
    }

    /**
     * 播放可视区域中的Video
     */
    fun playVisibleVideo(view: RecyclerView) {
        val layoutManager = view.layoutManager
        if (layoutManager is LinearLayoutManager) {
            val start = layoutManager.findFirstVisibleItemPosition()
            val end = layoutManager.findLastVisibleItemPosition()
            if (isWifi()){
                // Scans from top to bottom for a row whose moment has a non-empty video, has not
                // finished a list play and is fully on screen.
                for (i in start..end) {
                    if (i <= end) {
                        val holder = view.findViewHolderForAdapterPosition(i)
                        if (holder is CommonViewHolder) {
                            val momeent = holder.tag
                            if (momeent is MeetMomeent) {
                                if (!momeent.isListPlay && !momeent.video.isNullOrEmpty()) {
                                    if (isHolderOnScreen(holder)) {
                                        // Unbinds the current row first, because addView rejects a
                                        // view that already has a parent, so the player must leave
                                        // its old FrameLayout.
                                        detachPlayer()
                                        // 播放中挎包，需要绑定新的VIew
                                        val momeent = holder.tag as MeetMomeent
                                        if (momeent.video != "") {
                                            val flPlay =
                                                holder.findView(R.id.oj) as FrameLayout
                                            flPlay.addView(player)
                                            Logger2.logInfo("xx",holder.hashCode().toString())
                                            // Picks an event label from the fragment's tabType; an
                                            // unknown type or a missing fragment falls to the else
                                            // branch.
                                            val event__type__topic__moment =
                                                when(momentRef?.get()?.tabType){
                                                    0->"1.动态广场-popular"
                                                    1->"5.用户个人动态列表"
                                                    2->"2.动态广场-nearby"
                                                    3->"3.动态广场-new"
                                                    else->""
                                                }
                                            // Plays through VideoCacheManager's proxy URL; the
                                            // player's own cacheEnabled is set to false in init.
                                            player.playMoment(
                                                VideoCacheManager.proxy.getProxyUrl(momeent.video!!, true),
                                                momeent.momentId.toString(),momeent.userId,
                                                event__type__topic__moment
                                            )
                                            player.start()
                                            holderSoftRef = SoftReference(holder)
                                            Logger2.logInfo("moment_video","绑定一个View来进行播放")
                                        }
                                        // Stops after the first fully visible candidate, so at
                                        // most one row is bound per call.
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
        val rootView = holderSoftRef?.get()
        val flPlay = rootView?.findView(R.id.oj) as FrameLayout?
        if (flPlay != null){
            try {
                flPlay.removeView(player)
            }catch (e:Exception){

            }
            Logger2.logInfo("moment_video","解绑绑定一个View,并停止播放（可能时播完或者回收）")
        }
        player.release()
        holderSoftRef = null
    }

    companion object{
        /**
         * Set by playVisibleVideo and read by CachedPlayFinishCallback to mark the finished
         * moment; detachPlayer and releaseIfHidden clear it.
         */
        @JvmField
        var holderSoftRef: SoftReference<CommonViewHolder>? = null
        /**
         * The fragment whose list drives playback: onMomentUpdated compares against it and
         * playVisibleVideo reads its tabType. The reference is weak, so it does not keep the
         * fragment alive.
         */
        var momentRef : WeakReference<MomentSquareFragment>? = null

        var autoPlayPending = false

        /** Whether the square's moment list is on screen now. */
        val isInSquare: Boolean
            get() = momentRef?.get()?.isVisible == true

        @JvmField
        val instance: CachedVideoPlayer = CachedVideoPlayer()

        // The shared player and its calls, reached on the class.
        val sharedPlayer: FunMeExoPlay
            get() = player

        fun isWifi(): Boolean = instance.isWifi()

        fun playVisibleVideo(view: RecyclerView) = instance.playVisibleVideo(view)

        fun detachPlayer() = instance.detachPlayer()
        @SuppressLint("StaticFieldLeak")
        lateinit var player: FunMeExoPlay
        /**
         * Screen-space pixel limits used by isHolderOnScreen and releaseIfHidden; both are
         * assigned once in init, from the screen height and from 45 dp.
         */
        var bottomBound: Int = 0
        var topBound: Int = 0

        init {
            // Created once when the companion is first loaded, using the application context; it
            // is muted, and its callbacks detach it from whichever row holds it.
            player = FunMeExoPlay(BaseApplication.appContext, null, 0, 6)
            player.setTag("moment_video_management")
            player.cacheEnabled = false
            player.setVolume(0f)
            player.setPlayControl(VideoCoverView(BaseApplication.appContext, null, 0, 6))
            player.setFinishCallback(CachedPlayFinishCallback.instance)
            player.setErrorCallback(CachedPlayErrorCallback.instance)
            bottomBound = DeviceInfo.getScreenHeight(BaseApplication.appContext)
            topBound = DeviceInfo.dpToPx(BaseApplication.appContext, 45f)
        }
    }
}
