/*
 * Wraps an ExoPlayer and forwards every player call to it. Each wrapper links onward through next
 * in a list rooted at the shared head. Running a wrapper releases its player and unlinks the
 * wrapper, updating the shared counters.
 */
package app.video

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper

import com.google.android.exoplayer2.ExoPlayer

import app.util.Logger2

/**
 * Wraps an ExoPlayer and, when run, releases it and unlinks itself from the list that starts at head.
 */
class RefCountedExoPlayer(@JvmField val exoPlayer: ExoPlayer) : ExoPlayer by exoPlayer, Runnable {
    @JvmField
    var next: RefCountedExoPlayer? = null
    @JvmField
    val handler = Handler(Looper.getMainLooper())

    override fun run() {
        // The list and counters are unsynchronized statics, and this check keeps every change on
        // the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw IllegalStateException("Must Main Thread")
        }
        playerCount--
        Logger2.logError("player", "ExoPlayer release, count = ${playerCount}")
        exoPlayer.release()
        // If the list is empty or this wrapper is not in it, the walk returns early: playerCount
        // has already dropped, but listSize does not change.
        var node = head ?: return
        var prev: RefCountedExoPlayer? = null
        while (node != this) {
            prev = node
            node = node.next ?: return
        }
        if (node == head) {
            head = node.next
        } else if (prev !== null) {
            prev.next = node.next
        }
        listSize--
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        @JvmField
        var head: RefCountedExoPlayer? = null

        @JvmField
        var listSize = 0

        @JvmField
        var playerCount = 0
    }
}
