/*
 * Derives the selected row from the vertical scroll offset. onMeasure takes the row height from
 * the first child and sizes the view to a whole number of rows. onScrolled and setItemSelect
 * recompute which adapter position sits in the middle row and tell each attached child whether it
 * is that row. onChildAttachedToWindow does the same for rows that come on screen later. When a
 * touch ends, the current offset is recorded and snapRunnable is posted after 30 ms.
 */
package com.melvalia.xmeet.fs.ui.pickerview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.widget.cell.SelectableCell;
import app.ui.widget.cell.snap.SnapRunnable;

/**
 * A vertical wheel picker on a RecyclerView. The adapter is a SelectableCell: getSpacing() rows are
 * visible, the middle one is the selection (onSelectChanged tells each cell), and two lines in the
 * colour getMinSize() frame it. After a fling the list snaps to whole rows (SnapRunnable).
 */
public class ScrollPickerView extends RecyclerView {
    /**
     * Stays 0 until a measure pass with a child; the selection and drawing methods do nothing
     * while it is 0.
     */
    public int itemHeight;
    /**
     * Offset recorded when a touch ends and after setItemSelect.
     */
    public int lastScrollOffset;
    public final Runnable snapRunnable = new SnapRunnable(this);
    /**
     * -1 until the first selection, which makes onChildAttachedToWindow skip until then. The
     * cached value also lets updateSelection skip unchanged positions.
     */
    private int selectedPosition = -1;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ScrollPickerView(Context context) {
        this(context, null);
    }

    public ScrollPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollPickerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // A stroke width of one dp, expressed in pixels.
        linePaint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
    }

    public static int getScrollOffset(ScrollPickerView view) {
        return view.computeVerticalScrollOffset();
    }

    /**
     * Adapters that are not a SelectableCell, or a spacing below 1, count as one visible row.
     */
    private int visibleCount() {
        Adapter adapter = getAdapter();
        int count = adapter instanceof SelectableCell ? ((SelectableCell) adapter).getSpacing() : 1;
        return Math.max(count, 1);
    }

    /**
     * Scrolls so that value [index] (counting from the first real item) sits in the middle row.
     */
    public void setItemSelect(int index) {
        if (itemHeight <= 0) {
            return;
        }
        // With itemHeight 40 and index 3, the target is 120; from offset 50 the view scrolls by
        // 70.
        int target = Math.max(index, 0) * itemHeight;
        scrollBy(0, target - getScrollOffset(this));
        lastScrollOffset = getScrollOffset(this);
        updateSelection();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        View first = getChildAt(0);
        // Until a child has a measured height, the size from super is kept.
        if (first != null && first.getMeasuredHeight() > 0) {
            itemHeight = first.getMeasuredHeight();
            // For example, 40 px rows with 5 visible give a height of 200.
            setMeasuredDimension(getMeasuredWidth(), itemHeight * visibleCount());
        }
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        updateSelection();
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        int action = e.getAction();
        // Cancel is handled like up, so an interrupted drag also snaps.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Wait until the fling stops, then snap to the nearest row.
            lastScrollOffset = getScrollOffset(this);
            postDelayed(snapRunnable, 30);
        }
        return super.onTouchEvent(e);
    }

    private void updateSelection() {
        Adapter adapter = getAdapter();
        if (!(adapter instanceof SelectableCell) || itemHeight <= 0) {
            return;
        }
        // Adding half a row rounds to the nearest row, and visibleCount / 2 moves from the top row
        // to the middle one. For example, with height 40 and 5 rows visible, offset 59 gives (59 +
        // 20) / 40 + 2 = 3, while offset 60 gives 4.
        int middle = (getScrollOffset(this) + itemHeight / 2) / itemHeight + visibleCount() / 2;
        if (middle == selectedPosition) {
            return;
        }
        selectedPosition = middle;
        SelectableCell cells = (SelectableCell) adapter;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Only attached children are updated here; rows that attach later are handled in
            // onChildAttachedToWindow.
            cells.onSelectChanged(child, getChildAdapterPosition(child) == middle);
        }
    }

    @Override
    public void onChildAttachedToWindow(View child) {
        super.onChildAttachedToWindow(child);
        Adapter adapter = getAdapter();
        if (adapter instanceof SelectableCell && selectedPosition >= 0) {
            ((SelectableCell) adapter).onSelectChanged(child, getChildAdapterPosition(child) == selectedPosition);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Adapter adapter = getAdapter();
        if (!(adapter instanceof SelectableCell) || itemHeight <= 0) {
            return;
        }
        // The middle row is framed by two lines.
        linePaint.setColor(((SelectableCell) adapter).getMinSize());
        // Integer division: with 5 rows of 40 px, the lines sit at 80 and 120.
        float top = itemHeight * (visibleCount() / 2);
        float bottom = top + itemHeight;
        canvas.drawLine(0, top, getWidth(), top, linePaint);
        canvas.drawLine(0, bottom, getWidth(), bottom, linePaint);
    }
}
