package app.imageviewer.ui

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.main.module.imageviewer.core.model.ImageItem
import app.res2.ViewIds
import d.Ooo.OO.draggable.DraggableImageView

/**
 * The full-screen picture viewer: a pager of draggable pictures over a black background, with a
 * "n/total" indicator. Dragging a picture away and letting go closes the viewer.
 */
class ImageViewerActivity(context: Context) : FrameLayout(context) {

    /** Told when a dragged picture is let go, which closes the viewer. */
    interface ActionListener {
        fun onDragReleased()
    }

    /** Told when the viewer is done and its screen should close. */
    interface FinishListener {
        fun onFinish()
    }

    /** Closes the viewer (back pressed on a picture). */
    fun interface ViewerCloseHandler {
        fun onClose()
    }

    var actionListener: ActionListener? = null

    /** The screen hosting the viewer closes when a dragged picture is let go. */
    fun setActionListener(listener: FinishListener) {
        actionListener = object : ActionListener {
            override fun onDragReleased() = listener.onFinish()
        }
    }

    /** Pages are tagged [tagPrefix] + their picture's index, so a page can be found by picture. */
    @JvmField
    val tagPrefix = "image_viewer_page_"

    @JvmField
    val mImageList = ArrayList<ImageItem>()

    /** The same list under the name the save action reads it by. */
    @JvmField
    val imageList = mImageList

    @JvmField
    val handler = Handler(Looper.getMainLooper())

    @JvmField
    var closeHandler: ViewerCloseHandler? = ViewerCloseHandler { actionListener?.onDragReleased() }

    @JvmField
    val adapter = ImageViewerAdapter()

    private val pager = ViewPager2(context).apply {
        id = ViewIds.mImageViewerViewPage2
        offscreenPageLimit = pageLimit
        setBackgroundColor(Color.BLACK)
    }

    private val indicator = TextView(context).apply {
        id = ViewIds.mImageViewerTvIndicator
        setTextColor(Color.WHITE)
    }

    init {
        addView(pager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(indicator, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
            topMargin = (48 * resources.displayMetrics.density).toInt()
        })
        pager.adapter = adapter
        pager.registerOnPageChangeCallback(ImagePageChangeListener(this))
    }

    fun findCachedViewById(id: Int): View? = findViewById(id)

    fun getViewById(id: Int): View? = findViewById(id)

    /** Shows [images], starting at picture [index]. */
    fun setImages(images: ArrayList<ImageItem>, index: Int) {
        mImageList.clear()
        mImageList.addAll(images)
        adapter.notifyDataSetChanged()
        val start = index.coerceIn(0, (images.size - 1).coerceAtLeast(0))
        pager.setCurrentItem(start, false)
        indicator.text = "${start + 1}/${images.size}"
        indicator.visibility = if (images.size > 1) View.VISIBLE else View.GONE
    }

    /**
     * One page per picture. The pager does not loop, so a page position is its picture's index.
     */
    inner class ImageViewerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        fun isLoop(): Boolean = false

        fun pageCount(): Int = mImageList.size

        fun toRealPosition(position: Int): Int = if (mImageList.isEmpty()) 0 else position % mImageList.size

        fun getRealPosition(position: Int): Int = toRealPosition(position)

        fun getDataPosition(position: Int): Int = toRealPosition(position)

        override fun getItemCount(): Int = mImageList.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val page = DraggableImageView(parent.context)
            page.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            page.actionListener = BackgroundAlphaListener(this@ImageViewerActivity)
            return object : RecyclerView.ViewHolder(page) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val page = holder.itemView as DraggableImageView
            val dataPosition = getDataPosition(position)
            page.tag = tagPrefix + dataPosition
            page.setImageParams(mImageList[dataPosition])
        }
    }

    companion object {
        /** Pages kept alive on each side of the one shown. */
        const val pageLimit = 1
    }
}
