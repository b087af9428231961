package app.core.common.widget.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.text.StaticLayout
import android.text.TextPaint
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Group headers for a list sorted by tag: tags[i] is the tag of adapter position i, and
 * layouts[i] its text laid out. A row whose tag differs from the row above gets headerTop of
 * space above it, with the tag drawn there, sidePadding in from the start.
 */
class TagDecoration(context: Context) : RecyclerView.ItemDecoration() {
    var headerTop = 0
    var sidePadding = 0
    val textPaint = TextPaint(TextPaint.ANTI_ALIAS_FLAG)
    var tags: List<String> = emptyList()
    val layouts = ArrayList<StaticLayout>()

    private fun startsGroup(position: Int): Boolean {
        if (position < 0 || position >= tags.size) return false
        return position == 0 || tags[position] != tags[position - 1]
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        outRect.set(0, if (startsGroup(position)) headerTop else 0, 0, 0)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (!startsGroup(position) || position >= layouts.size) continue
            val layout = layouts[position]
            // The text is centred vertically in the header space above the row.
            val top = child.top - headerTop + (headerTop - layout.height) / 2f
            c.save()
            c.translate((parent.paddingLeft + sidePadding).toFloat(), top)
            layout.draw(c)
            c.restore()
        }
    }
}
