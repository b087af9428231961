/*
 * Downloads the first part of each video into a cache folder ahead of playback, handling one URL
 * at a time on its own thread. The single instance is created lazily, and its constructor starts a
 * thread that runs DownloadWorker, with URLs waiting in downloadQueue. download sends a HEAD
 * request to learn the size, then a ranged GET, and writes the body to the file that getCacheFile
 * names.
 */
package app.video

import android.net.Uri

import com.melvalia.xmeet.mvpframework.base.BaseApplication

import app.util.Logger2
import com.danikula.videocache.ProxyCacheUtils

import kotlin.text.toLongOrNull

import okhttp3.Request
import okhttp3.OkHttpClient

import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.LinkedBlockingDeque

class VideoPreDownloader private constructor() {
    @JvmField val downloadQueue = LinkedBlockingDeque<String>()
    val client = OkHttpClient.Builder().build()
    val downloadTask: Runnable = DownloadWorker(this)
    val downloadThread = Thread(downloadTask, "PreDownload")

    init {
        downloadThread.start()
    }

    fun download(url: String) {
        Logger2.logError("PreDownload", "当前下载:" + url)
        val cacheFile = getCacheFile(url)
        // Any existing file counts as cached, whatever its size, and then no request is made.
        if (!cacheFile.exists()) {
            try {
                Logger2.logError("PreDownload", "Head 请求获取文件长度")
                val headRequest = Request.Builder()
                        .url(url)
                        .method("HEAD", null)
                        .build()
                val headResp = client.newCall(headRequest).execute()
                var contentLength = 0L
                // If the HEAD request fails, or Content-Length is missing or not a number,
                // contentLength stays 0.
                val contentLengthString = if (headResp.isSuccessful) headResp.headers.get("Content-Length") else null
                if (contentLengthString != null) {
                    contentLength = contentLengthString.toLongOrNull() ?: 0L
                }

                Logger2.logError("PreDownload", "Head 请求返回的文件大小：$contentLength")
                val request = Request.Builder()
                        .url(url)
                        .header("Range", "bytes=0-${if (contentLength > 0) contentLength / 4 else 1024 * 1024}")
                        .build()
                Logger2.logError("PreDownload", "$url" + "开始下载")
                val response = client.newCall(request).execute()
                try {
                Logger2.logError("PreDownload", "$url" + "下载成功")
                // A non-success status leaves the stream null, so no cache file is created.
                val inputStream = if (response.isSuccessful) response.body?.byteStream() else null
                val cacheFile = getCacheFile(url)
                if (inputStream != null) {
                    if (!cacheFile.exists()) cacheFile.createNewFile()
                    val outputStream = BufferedOutputStream(FileOutputStream(cacheFile))
                    try {
                        // The buffer is at least 8 KiB, and larger if the stream already reports
                        // more bytes available.
                        val buffer = ByteArray(maxOf(1024 * 8, inputStream.available()))
                        var len: Int
                        while (true) {
                            len = inputStream.read(buffer)
                            if (len == -1) break
                            outputStream.write(buffer, 0, len)
                        }
                    } finally {
                        inputStream.close()
                        outputStream.close()
                    }
                }
                } finally {
                    response.close()
                }
                if (getCacheFile(url).exists()) {
                    Logger2.logError("PreDownload", "$url" + "缓存成功")
                } else {
                    Logger2.logError("PreDownload", "$url" + "缓存失败")
                }
            } catch (e: Exception) {
                // Interruption propagates to the caller. Any other error is only logged, and this
                // URL is not retried.
                if (e is InterruptedException) {
                    throw e
                }
                Logger2.logError("PreDownload", "$url" + "异常:" + e.message)
            }
        } else {
            Logger2.logError("PreDownload", "$url" + "有缓存")
        }
    }

    fun getCacheFile(url: String): File {
        val folder = File(BaseApplication.getInstance().externalCacheDir, "video-cache")
        if (!folder.exists()) folder.mkdirs()
        val uri = Uri.parse(url)
        // The file name hashes only host plus path, so URLs that differ only in their query string
        // share one file.
        val fileName = ProxyCacheUtils.computeMD5(uri.host + uri.path) + ".download"
        return File(folder, fileName)
    }

    /** Drops the videos still waiting; one being downloaded finishes. */
    fun shutdown() {
        downloadQueue.clear()
    }

    companion object {
        /**
         * The download thread starts on first access to instance.
         */
        val instance by lazy { VideoPreDownloader() }
    }
}
