package app.main.feature.base.util

import java.io.File

/** Sizes of files on disk. */
object FileHelper {

    /**
     * The length of the file at [path] in the unit [sizeType] names: 1 bytes, 2 KB, 3 MB, 4 GB
     * (1024 based). A missing file has length 0.
     */
    @JvmStatic
    fun readFileLength(path: String, sizeType: Int): Double {
        val file = File(path)
        val bytes = if (file.isFile) file.length().toDouble() else 0.0
        return when (sizeType) {
            2 -> bytes / 1024
            3 -> bytes / (1024 * 1024)
            4 -> bytes / (1024 * 1024 * 1024)
            else -> bytes
        }
    }
}
