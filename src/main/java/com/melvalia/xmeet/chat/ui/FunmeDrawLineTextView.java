/*
 * Text view that draws a filled bar across its full width at its vertical centre, in the current
 * text colour and over the text. The bar's thickness comes from drawLineWidth, or from the text
 * size while drawLineWidth holds its -1 default.
 */
package com.melvalia.xmeet.chat.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;

import com.funme.lite.R;
import com.melvalia.xmeet.mvpframework.base.BaseApplication;

/**
 * 封装一个Drawline的风格样式，主要用于一些文字来进行操作
 */
// 标记的那种线条
final public class FunmeDrawLineTextView extends AppCompatTextView {

    /**
     * -1 means derive the thickness from the text size; any other value is the full bar thickness
     * in pixels.
     */
    public float drawLineWidth = -1.0F;

    public final Paint linePaint = new Paint();

    public FunmeDrawLineTextView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public final float getDrawLineWidth() {
        return this.drawLineWidth;
    }

    public final void setDrawLineWidth(float drawLineWidth) {
        this.drawLineWidth = drawLineWidth;
    }

    public final Paint getLinePaint() {
        return this.linePaint;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // In the layout editor preview, only the text is drawn.
        if (!this.isInEditMode()) {
            // 设置画笔的颜色和字体
            this.linePaint.setColor(this.getCurrentTextColor());
            this.linePaint.setTypeface(
                ResourcesCompat.getFont(BaseApplication.Companion.getAppContext(), R.font.line_regular));

            // Gives half the thickness, measured each way from the centre line. Example: text size
            // 36 px gives 2 px, a 4 px bar; drawLineWidth 6 gives 3, a 6 px bar.
            float width = drawLineWidth == -1.0F ? this.getTextSize() / 18 : this.drawLineWidth / 2;

            // Drawn after super.onDraw, so the bar lies on top of the text.
            if (canvas != null) {
                canvas.drawRect(
                    0.0F,
                    this.getHeight() / 2.0F - width,
                    (float) this.getWidth(),
                    this.getHeight() / 2.0F + width,
                    this.linePaint);
            }
        }
    }
}
