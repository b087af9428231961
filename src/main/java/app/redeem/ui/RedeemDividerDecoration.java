/*
 * Draws a 1dp dark grey frame around each visible list row. getItemOffsets reserves the space:
 * every row gets left, right and bottom insets of one divider, and only adapter position 0 also
 * gets a top inset, so neighbouring rows share a single line. onDraw then paints bars into that
 * reserved space on the parent canvas, beneath the rows.
 */
package app.redeem.ui;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.melvalia.xmeet.mvpframework.base.BaseApplication;

import app.util.DeviceInfo;

/**
 * Item decoration that draws 1dp borders around list items.
 */
public final class RedeemDividerDecoration extends RecyclerView.ItemDecoration {

    public final int dividerHeight;
    public final Paint dividerPaint;

    public RedeemDividerDecoration() {
        // The pixel size of 1dp, computed once from the application context; every inset and bar
        // uses it.
        this.dividerHeight = DeviceInfo.Companion.dpToPx(BaseApplication.Companion.getContext(), 1.0f);
        this.dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.dividerPaint.setColor(Color.parseColor("#404040"));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Giving only the first row a top inset keeps a one-divider gap between rows instead of
        // two.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = this.dividerHeight;
        }
        outRect.left = this.dividerHeight;
        outRect.right = this.dividerHeight;
        outRect.bottom = this.dividerHeight;
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(canvas, parent, state);
        int itemCount = parent.getChildCount();
        for (int index = 0; index < itemCount; index++) {
            View view = parent.getChildAt(index);
            // Child index 0 is the first row on screen, which need not be adapter position 0; for
            // a later row its top bar falls in the previous row's bottom inset, which is painted
            // with the same colour anyway.
            if (index == 0) {
                float left = (float) view.getLeft();
                float top = (float) view.getTop() - this.dividerHeight;
                float right = (float) view.getRight();
                int bottom = view.getTop();
                canvas.drawRect(left, top, right, (float) bottom, this.dividerPaint);
            }
            // The left and right bars run one divider past the top and bottom so the corners are
            // filled; the bottom bar spans only the row width.
            canvas.drawRect(((float) view.getLeft()) - this.dividerHeight, ((float) view.getTop()) - this.dividerHeight, (float) view.getLeft(), ((float) view.getBottom()) + this.dividerHeight, this.dividerPaint);
            canvas.drawRect((float) view.getRight(), ((float) view.getTop()) - this.dividerHeight, ((float) view.getRight()) + this.dividerHeight, ((float) view.getBottom()) + this.dividerHeight, this.dividerPaint);
            canvas.drawRect((float) view.getLeft(), (float) view.getBottom(), (float) view.getRight(), ((float) view.getBottom()) + this.dividerHeight, this.dividerPaint);
        }
    }
}
