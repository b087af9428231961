/*
 * Shows image URLs as grid tiles, each tile an ImageView of full cell width and fixed height. Each
 * tile loads its URL with rounded corners and reports taps through onImageClick. The owner fills
 * images and notifies the adapter; the adapter never changes the list itself.
 */
package app.feedback.list

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.image.ImageLoader
import app.util.dpIntToPx
import com.melvalia.xmeet.mvpframework.base.BaseApplication

class ImageGridAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val images = ArrayList<String>()
    /**
     * Tile height in pixels, fixed at construction: display width less two 16dp and two 7dp
     * margins, split in three by integer division. For 1080 pixels with 48 and 21 as those
     * margins, (1080 - 96 - 42) / 3 = 314.
     */
    var itemSize = ((BaseApplication.o().getSystemService(Context.WINDOW_SERVICE) as WindowManager)
            .defaultDisplay.width - (16.dpIntToPx() * 2) - (7.dpIntToPx() * 2)) / 3

    @JvmField var onImageClick: ((url: String) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ImageHolder(
                ImageView(parent.context).apply {
                    layoutParams = ViewGroup.LayoutParams(
                            -1,  // MATCH_PARENT
                            itemSize
                    )
                })
    }

    /**
     * Holders always come from onCreateViewHolder as ImageViews, so the cast and the type check
     * pass. Each bind replaces the click listener with one for the current URL.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val url = images[position]
        with(holder as ImageHolder) {
            with(itemView) {
                if (this is ImageView) {
                    ImageLoader.loadRoundedWithDefaults(this@ImageGridAdapter.context, url, this, 9.dpIntToPx())
                    setOnClickListener {
                        onImageClick?.invoke(url)
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int = images.size

    inner class ImageHolder(view: View) : RecyclerView.ViewHolder(view)

}
