package app.call.match.queue

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The users waiting to be offered in speed matching, and the worker that offers them one at a
 * time. The session code clears the queue and shuts the worker down at logout.
 */
object MatchQueue {
    @JvmField
    val pendingUsers = ArrayList<String>()

    @JvmField
    val executor: ExecutorService = Executors.newSingleThreadExecutor()

    @JvmField
    var isRunning = false
}
