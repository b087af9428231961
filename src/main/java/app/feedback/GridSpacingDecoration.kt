/*
 * Adds horizontal offsets to the items of a three-column RecyclerView grid. The item width is
 * computed once from the display width, and each getItemOffsets call recomputes the leftover space
 * per column and splits it by the item's column index.
 */
package app.feedback

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.RecyclerView
import app.util.dpIntToPx
import com.melvalia.xmeet.mvpframework.base.BaseApplication
import kotlin.math.roundToInt

class GridSpacingDecoration : RecyclerView.ItemDecoration() {

    /**
     * For example, with a 1080 px display and dpIntToPx(55) returning 165, itemWidth is (1080 -
     * 165) / 3 = 305. Because this runs once at construction, it ignores later display width
     * changes.
     */
    val itemWidth =
        ((BaseApplication.getContext()
            .getSystemService(Context.WINDOW_SERVICE)
            .let { it as WindowManager }
            .let { it.defaultDisplay.width } - (dpIntToPx(55))) / 3f).roundToInt()
    val itemSpacing =
        dpIntToPx(16)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // position % 3 gives the column only if items fill each row left to right.
        val position = (view.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition
        val screenWidth = BaseApplication.getContext().let {
            it.getSystemService(Context.WINDOW_SERVICE)
                .let { it as WindowManager }.let { it.defaultDisplay.width }
        }
        // Space left over in a row of three items, split between the columns
        val offset = (screenWidth - 3 * itemWidth) / 3
        // Continuing the example, offset = (1080 - 915) / 3 = 55, and with itemSpacing 48, column
        // 0 gets left 48 and right 7, column 1 gets 27 on each side, and column 2 gets left 7 and
        // right 48.
        when (position % 3) {
            0 -> {
                outRect.left = itemSpacing
                outRect.right = offset - itemSpacing
            }

            1 -> {
                outRect.right = offset / 2
                outRect.left = offset / 2
            }

            else -> {
                outRect.right = itemSpacing
                outRect.left = offset - itemSpacing
            }
        }
    }
}
