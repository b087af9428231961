/*
 * Plays one audio URL at a time through a single shared MediaPlayer and reports start, progress
 * and finish to two listener lists: one holding listeners directly and one holding soft
 * references. play resets the player and prepares it asynchronously. When it is prepared, playback
 * starts, isPlaying becomes true, onStart is sent, and a CountDownTimer2 for the clip's duration
 * begins sending progress. Playback can end through stop, the player's completion listener or the
 * timer's own finish. Each of these clears isPlaying and sends onFinish. isPlaying and
 * completionCallback are shared by all of these paths, and each path cancels or replaces the timer
 * so that no old countdown keeps running.
 */
package app.chat.util

import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import app.image.OssUploader
import app.meet.box.ui.CountDownTimer2
import app.util.logInfo
import java.lang.ref.SoftReference

class SoundPlayer {
    interface PlaybackListener {
        fun onStart()
        fun onProgress(progress: Long)
        fun onFinish()
    }
    companion object {
        @JvmStatic val instance by lazy { SoundPlayer() } //单例
        @JvmName("getInstanceOf") fun getInstance(): SoundPlayer = instance
    }

    /**
     * Set only when a clip is prepared, and cancelled and nulled on play, stop and completion.
     */
    @JvmField var completionCallback: CountDownTimer2? = null
    val listeners by lazy {ArrayList<PlaybackListener>()}
    val weakListeners by lazy {ArrayList<SoftReference<PlaybackListener>>()}


    @JvmField val player = MediaPlayer()
    private val mHandler = Handler(Looper.getMainLooper())


    @JvmField var isPlaying = false

    /** The playing state as Java callers read it. */
    fun isPlaying(): Boolean = isPlaying

    // 注册回调
    fun addListener(listener: PlaybackListener) {
        listeners.add(listener)
    }
    /**
     * Removing any listener also stops the current clip and resets the player, so this ends
     * playback for every other listener too.
     */
    fun removeListener(listener: PlaybackListener) {
        listeners.remove(listener)
        stop()
        player.reset()
    }

    fun stop() {
        // The guard avoids calling stop on an idle player and sends onFinish only when something
        // was actually playing.
        if (isPlaying) {
            player.stop()
            isPlaying = false
            for (listen in listeners) {
                listen.onFinish()
            }
            for (listen in weakListeners) {
                // A soft reference may already be cleared; those entries are skipped and stay in
                // the list.
                val l = listen.get()
                l?.onFinish()
            }
            completionCallback?.cancel()
            completionCallback = null
        }
    }

    fun play(url: String) {
        var url = url
        logInfo(this, url)
        // A value starting with "user-" is treated as a stored object key and gets the upload
        // prefix; any other value is used as a full URL.
        if (url.startsWith("user-")) {
            url =
                OssUploader.urlPrefix + url
        }
        // The old timer is cancelled before reset so its ticks cannot report progress for the new
        // clip; isPlaying is left unchanged here and no onFinish is sent for the replaced clip.
        completionCallback?.cancel()
        completionCallback = null
        player.reset()
        player.setDataSource(url)
        player.prepareAsync()
        player.setOnPreparedListener { mp: MediaPlayer -> // 在这里开始播放
            mp.start()
            isPlaying = true
            for (listen in listeners) {
                listen.onStart()
            }
            for (listen in weakListeners) {
                listen.get()?.onStart()
            }
            completionCallback =
                object : CountDownTimer2(mp.duration.toLong(), 100) {
                    override fun onTick(progress: Long) {
                        // Ticks after stop or completion are dropped because isPlaying is already
                        // false.
                        if (isPlaying) {
                            for (listen in listeners) {
                                listen.onProgress(progress)
                            }
                            for (listen in weakListeners) {
                                listen.get()?.onProgress(progress)
                            }

                        }
                    }
                    override fun onFinish() {
                        isPlaying = false
                        for (listener in listeners) {
                            listener.onFinish()
                        }
                        for (listen in weakListeners) {
                            listen.get()?.onFinish()
                        }
                    }
                }
        }
    }



    /**
     * The completion listener is registered once, on the single player that every play call
     * reuses.
     */
    init {
        // 播放完成
        player.setOnCompletionListener {
            isPlaying = false
            for (listen in listeners) {
                listen.onFinish()
            }
            for (listen in weakListeners) {
                listen.get()?.onFinish()
            }
            completionCallback?.cancel()
            completionCallback = null
        }
    }


}
