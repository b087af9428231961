package app.shared.core.chat.helper

import android.os.Handler
import android.os.Looper
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.util.concurrent.Executors

/**
 * Keeps the gifs of the chat list on disk: a gif already downloaded is handed out as its file; one
 * not yet downloaded is fetched in the background, and [listener] hears when it has arrived.
 */
class GifUrlLoader {

    interface DownloadListener {
        fun onFinished()
    }

    var listener: DownloadListener? = null

    private val pending = HashSet<String>()

    /** The cached file of [url] in [dir], or null while it is being downloaded. */
    fun load(url: String, dir: File): File? {
        val file = File(dir, "gif_" + Integer.toHexString(url.hashCode()) + ".gif")
        if (file.exists()) return file
        synchronized(pending) {
            if (!pending.add(url)) return null
        }
        executor.execute {
            try {
                client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                    val body = response.body
                    if (response.isSuccessful && body != null) {
                        val part = File(dir, file.name + ".part")
                        part.outputStream().use { body.byteStream().copyTo(it) }
                        part.renameTo(file)
                    }
                }
            } catch (e: Exception) {
                // A failed download is tried again on the next load.
            } finally {
                synchronized(pending) { pending.remove(url) }
                if (file.exists()) mainHandler.post { listener?.onFinished() }
            }
        }
        return null
    }

    companion object {
        private val client by lazy { OkHttpClient() }
        private val executor = Executors.newSingleThreadExecutor()
        private val mainHandler = Handler(Looper.getMainLooper())
    }
}
