/*
 * Draws a centred row of page dots: page dots in all, with the one at index position in inColor
 * and the rest in outColor. Each setter stores its value and calls invalidate, so the row is
 * redrawn. Dot size (8 dp) and gap (10 dp) are converted to pixels once in the constructor.
 */
package com.melvalia.xmeet.chat.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import app.util.DeviceInfo;

final public class InstructionsView extends View {
    // 当前几个的情况
    public int page,
    // 处于活动状态的
    position;

    // 点大小
    public final int dotSize;

    // 两个点的间隔
    public final int dotSpacing;

    /**
     * One paint is shared by all dots; its colour is set again before each circle.
     */
    public Paint dotPaint;

    // 没有选中的颜色
    public final String outColor = "#3D3C3C43";

    // 被选中的颜色
    public String inColor = "#FFFF454C";


    public final String getInColor() {
        return inColor;
    }

    /**
     * The string is parsed at draw time, so it must be a format Color.parseColor accepts.
     */
    public final void setInColor(String inColor) {
        this.inColor = inColor;
    }

    public final int getPage() {
        return page;
    }

    public final void setPage(int page) {
        // 一共有个的数量
        this.page = page;
        this.invalidate();
    }

    public final int getPosition() {
        return position;
    }

    public final void setPosition(int position) {
        // 当前的位置
        this.position = position;
        this.invalidate();
    }

    public final void setPageAndPosition(int page, int position) {
        // 一共有个的数量
        this.page = page;
        // 当前的位置
        this.position = position;
        this.invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A single page draws nothing; zero pages also draws nothing because the loop below is
        // empty.
        if (this.page != 1) {
            // 如果多于1个就进行绘制
            float startX = this.dotSize / 2.0F
                + (float) (this.getWidth() - (this.page * this.dotSize + (this.page - 1) * this.dotSpacing)) / (float) 2;
            float startY = this.dotSize / 2.0F
                + (float) (this.getHeight() - this.dotSize) / (float) 2;

            int count = this.page;

            for (int index = 0; index < count; ++index) {

                // 如果处于选中状态
                if (index == this.position) {
                    Paint cp = dotPaint;
                    cp.setColor(Color.parseColor(this.inColor));
                } else {
                    Paint cp = this.dotPaint;
                    cp.setColor(Color.parseColor(this.outColor));
                }

                // Centres are dot size plus gap apart.
                canvas.drawCircle(
                    (float) (this.dotSpacing + this.dotSize) * (float) index + startX,
                    startY,
                    this.dotSize / 2.0F,
                    this.dotPaint);
            }
        }
    }

    // 测量范围的情况
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the default measuring, so the size comes from the layout parameters.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    public InstructionsView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        DeviceInfo.Companion companion = DeviceInfo.Companion;
        // Pixel sizes are fixed here; later density changes do not update them.
        this.dotSize = companion.dpToPx(context, 8.0F);
        this.dotSpacing = companion.dpToPx(context, 10.0F);
        this.dotPaint = new Paint();
        Paint dp = this.dotPaint;
        // Anti-aliasing smooths the circle edges.
        dp.setAntiAlias(true);
    }
}
