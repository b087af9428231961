/*
 * Draws an inline image centered vertically in its text line, and reports font metrics that make
 * the line about as tall as the image.
 */
package app.meet.box.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class CenteredImageSpan extends ImageSpan {
    public CenteredImageSpan(Drawable b) {
        super(b);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable b = getDrawable();
        // Saving first lets restore undo the translate, so text drawn later is not shifted.
        canvas.save();
        // Center the drawable vertically within the line
        int transY = (bottom - top - b.getBounds().bottom) / 2 + top;
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        Rect rect = d.getBounds();
        if (fm != null) {
            // Spread the drawable's height evenly around the text's center
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int drHeight = rect.bottom - rect.top;
            int centerY = fontHeight / 2;
            int halfDr = drHeight / 2;
            // Example: font height 40 and image height 30 give centerY 20 and halfDr 15, so ascent
            // is -25 and bottom is 5, a 30-pixel line equal to the image height.
            fm.ascent = -(halfDr + centerY / 2);
            fm.top = fm.ascent;
            fm.bottom = halfDr - centerY / 2;
            fm.descent = fm.bottom;
        }
        // The right edge of the bounds is used as the span's width.
        return rect.right;
    }
}
