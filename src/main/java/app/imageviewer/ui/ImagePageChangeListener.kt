/*
 * Follows page changes in the image viewer's ViewPager2. Scroll states set a dragging flag. A page
 * selected while dragging is recorded and updates the "n/total" indicator. When scrolling goes
 * idle in loop mode, the pager is moved back toward the middle of the adapter range without
 * animation. A selection that arrives while not dragging resets the current page's photo zoom
 * instead.
 */
package app.imageviewer.ui

import android.annotation.SuppressLint
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.res2.ViewIds
import com.funme.lite.R
import com.melvalia.xmeet.imageviewer.core.photoview.LikuPhotoView
import d.Ooo.OO.draggable.DraggableImageView

class ImagePageChangeListener(val acitivity:ImageViewerActivity): ViewPager2.OnPageChangeCallback(){
    /**
     * True from a drag or settle until the next idle state; it decides which branch onPageSelected
     * takes.
     */
    var dragging = false
    val NO_PAGE = -1
    /**
     * Last page chosen during a drag, or NO_PAGE before any drag selection.
     */
    var selectedPage = NO_PAGE
    @SuppressLint("SwitchIntDef")
    override fun onPageScrollStateChanged(state: Int) {
        when (state) {
            ViewPager2.SCROLL_STATE_IDLE -> {
                dragging = false
                if (acitivity.adapter.isLoop()) {
                    if (selectedPage != NO_PAGE) {
                        // Jump back into the middle of the looping range without animation
                        if (selectedPage < acitivity.adapter.pageCount()) {
                            val modPosition: Int = acitivity.adapter.toRealPosition(selectedPage)
                            // Near the start, real position r moves to r + 4 × pageCount; for
                            // example, r = 3 with 5 pages gives 23, so the user can keep scrolling
                            // backwards.
                            val afterPosition = modPosition + acitivity.adapter.pageCount() * 4
                            acitivity.findViewById<ViewPager2>(app.res2.ViewIds.mImageViewerViewPage2).setCurrentItem(
                                afterPosition,
                                false
                            )
                        } else if (selectedPage > acitivity.adapter.getItemCount() - 10) {
                            // Within the last 10 items, r moves to r + 5 × pageCount, giving room
                            // to keep scrolling forwards.
                            val modPosition: Int = acitivity.adapter.toRealPosition(selectedPage)
                            val afterPosition = modPosition + acitivity.adapter.pageCount() * 5
                            acitivity.findViewById<ViewPager2>(app.res2.ViewIds.mImageViewerViewPage2).setCurrentItem(
                                afterPosition,
                                false
                            )
                        }
                    }
                }
            }
            ViewPager2.SCROLL_STATE_DRAGGING, ViewPager2.SCROLL_STATE_SETTLING -> {
                dragging = true
            }
        }
    }

    override fun onPageSelected(position: Int) {
        if (dragging) {
            selectedPage = position
            var modPosition: Int = position
            if (acitivity.adapter.isLoop()) {
                // For example, position 23 with 5 pages shows "4/5".
                modPosition = position % acitivity.adapter.pageCount()
            }
            val pageCount = acitivity.adapter.pageCount()
            acitivity.findViewById<TextView>(ViewIds.mImageViewerTvIndicator).text = "${modPosition + 1}/$pageCount"
        } else {
            // ViewPager2 holds its pages in an internal RecyclerView as its first child, which is
            // needed to find the current item's holder.
            val recyclerView: RecyclerView = acitivity.findViewById<ViewPager2>(app.res2.ViewIds.mImageViewerViewPage2).getChildAt(0) as RecyclerView
            val holder = recyclerView.findViewHolderForAdapterPosition(acitivity.findViewById<ViewPager2>(app.res2.ViewIds.mImageViewerViewPage2).currentItem)
            (holder?.itemView as? DraggableImageView)?.apply {
                val pv: LikuPhotoView? = findViewById(R.id.a5_) as LikuPhotoView?
                pv?.apply {
                    // Undoes any zoom left on the page that is now shown.
                    setScale(1f)
                }
            }
        }
    }

    /**
     * Offsets are ignored; only scroll state and selection drive this listener.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }


}
