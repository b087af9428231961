/*
 * Drives muted autoplay of one video at a time inside a RecyclerView of moment items. A single
 * lazily built FunMeExoPlay view is added into the container of the chosen CommonViewHolder. A
 * weak reference to that holder is kept in attachedHolder, the shared state telling whether
 * something is bound. onListRefreshed and playFirstVisibleItem attach the player, and only on
 * Wi-Fi. checkAttachedHolder, the finish and error callbacks, and each new attach go through
 * detachPlayerView, which removes and stops the player and clears attachedHolder. An item counts
 * as visible only if its container lies fully between visibleTop and visibleBottom in screen
 * coordinates.
 */
package app.moment.filter

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.moment.model.CommonViewHolder
import app.util.BuyDialog
import app.util.Logger2
import app.video.player.VideoCoverView
import com.funme.lite.R
import com.melvalia.xmeet.bean.MeetMomeent
import com.melvalia.xmeet.mvpframework.base.BaseApplication
import com.melvalia.xmeet.player.FunMeExoPlay
import java.lang.ref.WeakReference

object MomentAutoPlayManager{
    /**
     * One player instance shared by all holders; it is moved between item containers instead of
     * one per row.
     */
    @SuppressLint("StaticFieldLeak")
    @JvmField
    var player: FunMeExoPlay? = null
    /**
     * Weak so a recycled or destroyed holder is not kept alive by this object; null means no item
     * is bound.
     */
    var attachedHolder: WeakReference<CommonViewHolder>? = null
    /**
     * Top and bottom of the visible band in screen pixels, computed once when the object is first
     * accessed and not updated afterwards.
     */
    var visibleTop = 0 + BuyDialog.dpToPx(BaseApplication.getAppContext(), 45f)
    var visibleBottom = BuyDialog.getScreenHeight(BaseApplication.getAppContext())

    /**
     * 已绑定的View移出可视区时解绑
     */
    fun checkAttachedHolder() {
        // Nothing bound, nothing to check.
        val ref = attachedHolder ?: return
        val holder = ref.get()
        if (holder != null) {
            if (!isInVisibleArea(holder)) {
                detachPlayerView()
            }
        } else {
            // The holder was garbage-collected; only the stale reference is dropped, the player is
            // not touched.
            attachedHolder = null
        }
    }

    fun getPlayer(): FunMeExoPlay? {
        // Built on first use, muted, with caching off and both callbacks wired so the end of
        // playback or a failure detaches it.
        if (player == null) {
            player = FunMeExoPlay(BaseApplication.getAppContext(), null, 0, 6).apply {
                tag = "moment_video_management"
                cacheEnabled = false
                setVolume(0.000f)
                setPlayControl(VideoCoverView(BaseApplication.getAppContext(), null, 0, 6))
                setFinishCallback(FinishCallback)
                setErrorCallback(ErrorCallback)
            }
        }
        return player
    }


    /**
     * 当RecyclerView完成更新后，手动刷新当前可视范围
     */
    @JvmStatic
    fun onListRefreshed(recyclerView: RecyclerView) {
        Logger2.logInfo("moment_video","更新后刷新")
        // Autoplay is limited to Wi-Fi; on other networks nothing is started.
        if (!isWifiConnected()) return
        // A new item is started only when none is bound, so a refresh does not restart the current
        // video.
        if (attachedHolder == null) {
            playFirstVisibleItem(recyclerView)
        }

    }

    /**
     * 仅播放一个可见item
     */
    fun playFirstVisibleItem(recyclerView: RecyclerView) {
        val layoutManager = recyclerView.layoutManager
        if (layoutManager is LinearLayoutManager) {
            val firstVisible = layoutManager.findFirstVisibleItemPosition()
            val lastVisible = layoutManager.findLastVisibleItemPosition()
            if (!isWifiConnected()) return

            // Scans top to bottom, so the topmost eligible item wins.
            for (i in firstVisible..lastVisible) {
                val holder = recyclerView.findViewHolderForAdapterPosition(i)
                if (holder is CommonViewHolder) {
                    val data1 = holder.tag
                    // Eligible means a MeetMomeent not yet played to its end, with a non-empty
                    // video, whose container is fully inside the visible band.
                    if (data1 is MeetMomeent && !data1.isListPlay && !data1.video.isNullOrEmpty() && isInVisibleArea(holder)) {
                        detachPlayerView() // 避免多个同时播放
                        val data = (holder.tag as MeetMomeent)
                        if (data.video != "") {
                            val container =
                                holder.findView<FrameLayout>(R.id.oj)
                            // The view is added here, so detachPlayerView has to run first to take
                            // it out of the previously bound container.
                            container.addView(getPlayer())
                            Logger2.logInfo("xx", holder.hashCode().toString())
                            // 播放视频
                            getPlayer()?.playMoment(
                                data.video!!,
                                data.momentId.toString(),
                                data.userId,
                                "5.用户个人动态列表"
                            )
                            getPlayer()?.start()
                            // Stored after starting so checkAttachedHolder and the callbacks can
                            // find and detach this holder later.
                            attachedHolder = WeakReference(holder)
                            // 播放动态列表视频
                            Logger2.logInfo("moment_video", "绑定一个View来进行播放")
                        }
                        // Stops after the first eligible item so only one video plays.
                        break
                    }
                }
            }
        }
    }


    /**
     * 回收视图并停止播放
     */
    fun detachPlayerView() {
        val holder = attachedHolder?.get()
        // The view is removed and playback stopped only while the holder is still reachable;
        // otherwise just the reference is cleared below.
        if (holder != null && getPlayer() != null) {
            // Lookup or removal errors are swallowed so stopping the player and clearing
            // attachedHolder still happen.
            try {
                val container =
                    holder.findView<FrameLayout>(R.id.oj)
                container.removeView(getPlayer())
            } catch (e: Exception) {
            }
            if (player == null) {
                player = FunMeExoPlay(BaseApplication.getAppContext(), null, 0, 6).apply {
                    tag = "moment_video_management"
                    cacheEnabled = false
                    setVolume(0.000f)
                    setPlayControl(VideoCoverView(BaseApplication.getAppContext(), null, 0, 6))
                    setFinishCallback(FinishCallback)
                    setErrorCallback(ErrorCallback)
                }
            }
            player?.release()
            Logger2.logInfo("moment_video", "解绑绑定一个View,并停止播放（可能时播完或者回收）")
        }
        // Cleared in every case, so the next onListRefreshed may bind a new item.
        attachedHolder = null
    }

    /**
     * 是否在可视区
     */
    fun isInVisibleArea(holder: CommonViewHolder): Boolean {
        // loc[1] is the container's screen y. For example, top 200 with height 600 gives bottom
        // 800, which is visible only when visibleTop is at most 200 and visibleBottom at least
        // 800.
        val loc = IntArray(2)
        val container = holder.findView<FrameLayout>(R.id.oj)
        container.getLocationOnScreen(loc)
        val top = loc[1]
        val bottom = top + container.height

        return top >= visibleTop && bottom <= visibleBottom
    }

    /**
     * 检查是否已连接WiFi
     */
    fun isWifiConnected(): Boolean {
        val context = BaseApplication.getAppContext()
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val info = cm.activeNetworkInfo
        // Only the active network is checked; having no active network counts as not Wi-Fi.
        return info != null && info.type == ConnectivityManager.TYPE_WIFI
    }
}
