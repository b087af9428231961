package app.main.ui.imageviewer.gallery.save

import android.content.ContentValues
import android.content.Context
import android.os.Environment
import android.provider.MediaStore
import android.widget.Toast
import com.bumptech.glide.Glide
import com.funme.lite.R
import io.reactivex.functions.Consumer
import java.io.File
import java.util.concurrent.Callable

/**
 * Fetches the picture at [url] through Glide's cache (downloading it when absent) and returns its
 * file. It runs off the main thread.
 */
class ImageRequest(private val context: Context, private val url: String) : Callable<File> {
    override fun call(): File = Glide.with(context).asFile().load(url).submit().get()
}

/**
 * Copies the fetched file into the device's picture collection, named after the last part of
 * [url], and tells the user it was saved.
 */
class ImageSaver(private val url: String, private val context: Context) : Consumer<Any> {
    override fun accept(result: Any) {
        val file = result as File
        val name = url.substringAfterLast('/').substringBefore('?').ifEmpty { "${System.currentTimeMillis()}.jpg" }
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, name)
            put(MediaStore.Images.Media.MIME_TYPE, "image/*")
            put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
        }
        val resolver = context.contentResolver
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            ?: throw IllegalStateException("no picture collection")
        resolver.openOutputStream(uri).use { out ->
            requireNotNull(out)
            file.inputStream().use { it.copyTo(out) }
        }
        Toast.makeText(context, context.getString(R.string.image_saved_d4), Toast.LENGTH_SHORT).show()
    }
}

/**
 * Tells the user the picture could not be saved.
 */
class SaveErrorHandler(private val context: Context) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        Toast.makeText(context, context.getString(R.string.image_save_failed_d4), Toast.LENGTH_SHORT).show()
    }
}
