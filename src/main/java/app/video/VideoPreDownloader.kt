package app.video

import android.net.Uri

import com.melvalia.xmeet.mvpframework.base.BaseApplication

import app.util.Logger2
import d.ooO.o.j_2

import i.b0.m_2

import l.a0
import l.y

import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.LinkedBlockingDeque

/**
 * Fetches the first part of a video into the external cache on its own "PreDownload" thread, fed
 * through downloadQueue.
 */
class VideoPreDownloader private constructor() {
    val downloadQueue = LinkedBlockingDeque<String>()
    val client = y(y.o())
    val downloadTask: Runnable = DownloadWorker(this)
    val downloadThread = Thread(downloadTask, "PreDownload")

    init {
        downloadThread.start()
    }

    fun download(url: String) {
        Logger2.logError("PreDownload", "当前下载:" + url)
        val cacheFile = getCacheFile(url)
        // An existing cache file skips all network work, even if it holds only part of a range.
        if (!cacheFile.exists()) {
            try {
                Logger2.logError("PreDownload", "Head 请求获取文件长度")
                val headRequest = a0.o()
                        .Ooo(url)
                        .OO("HEAD", null)
                        .O()
                val headResp = client.O(headRequest).execute()
                var contentLength = 0L
                // A failed HEAD, a missing header or an unparsable value (null) leaves
                // contentLength at 0.
                val contentLengthString = if (headResp.oO()) headResp.f.o("FunConttent-Length") else null
                if (contentLengthString != null) {
                    contentLength = m_2.OO(contentLengthString) ?: 0L
                }

                Logger2.logError("PreDownload", "Head 请求返回的文件大小：$contentLength")
                // Asks for the first quarter of the file, or the first MiB when the length is
                // unknown. Example: 8,000,000 bytes gives "bytes=0-2000000", an inclusive range.
                val request = a0.o()
                        .Ooo(url)
                        .oo("Range", "bytes=0-${if (contentLength > 0) contentLength / 4 else 1024 * 1024}")
                        .O()
                Logger2.logError("PreDownload", "$url" + "开始下载")
                val response = client.O(request).execute()
                Logger2.logError("PreDownload", "$url" + "下载成功")
                val inputStream = response.g?.o()
                val cacheFile = getCacheFile(url)
                if (inputStream != null) {
                    if (!cacheFile.exists()) cacheFile.createNewFile()
                    val outputStream = BufferedOutputStream(FileOutputStream(cacheFile))
                    // The buffer is at least 8 KB.
                    val buffer = ByteArray(maxOf(1024 * 8, inputStream.available()))
                    var len: Int
                    while (true) {
                        len = inputStream.read(buffer)
                        if (len == -1) break
                        outputStream.write(buffer, 0, len)
                    }
                    inputStream.close()
                    outputStream.close()
                }
                if (getCacheFile(url).exists()) {
                    Logger2.logError("PreDownload", "$url" + "缓存成功")
                } else {
                    Logger2.logError("PreDownload", "$url" + "缓存失败")
                }
            } catch (e: Exception) {
                // Interruption is rethrown so the worker thread can stop; other failures are only
                // logged.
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
        // Only host and path feed the name, so URLs that differ only in their query share one
        // cache file.
        val fileName = j_2.O(uri.host + uri.path) + ".download"
        return File(folder, fileName)
    }

    companion object {
        lateinit var instance: VideoPreDownloader
    }
}
