/*
 * Draws a title tab whose text and colours can be set from XML attributes, and switches between a
 * selected look (full-size text, selected colour, indicator visible) and a deselected look (text
 * scaled to 0.83, unselected colour, indicator hidden).
 */
package com.melvalia.xmeet.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.funme.lite.R;

public final class MeetBuyTitleeTabView extends LinearLayout {
    public final TextView titleView;
    public final View indicatorView;

    public final float selectedScale;
    public final float unselectedScale;
    public int unselectedColor;
    public int selectedColor;

    public MeetBuyTitleeTabView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.selectedScale = 1.0f;
        // Default colours, used when the XML gives none.
        this.unselectedScale = 0.83f;
        this.unselectedColor = Color.parseColor("#4D3C3C43");
        this.selectedColor = Color.parseColor("#FF1A1A1A");
        LayoutInflater.from(context).inflate(R.layout.ms, this);
        View findViewById = findViewById(R.id.yg);
        this.indicatorView = findViewById;
        View findViewById2 = findViewById(R.id.au0);
        this.titleView = (TextView) findViewById2;
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.TitleTabView);
        TypedArray typedArray = obtainStyledAttributes;
        // -1 means no title resource, which leaves the text empty.
        int titleRes = typedArray.getResourceId(1, -1);
        String title = titleRes != -1 ? getResources().getString(titleRes) : "";
        float textSize = typedArray.getDimension(0, (float) 0);
        int unselectedColor = typedArray.getColor(4, 0);
        int selectedColor = typedArray.getColor(3, 0);
        this.titleView.setText(title);
        // A size of 0 keeps the text size from the layout; unit 0 is TypedValue.COMPLEX_UNIT_PX,
        // since getDimension already returns pixels.
        if (!(textSize == 0.0f)) {
            this.titleView.setTextSize(0, textSize);
        }
        // 0 counts as "not set", so a fully transparent colour in XML cannot replace the default.
        if (unselectedColor != 0) {
            this.unselectedColor = unselectedColor;
        }
        if (selectedColor != 0) {
            this.selectedColor = selectedColor;
        }
        typedArray.recycle();
    }

    public final void select() {
        this.titleView.setScaleX(this.selectedScale);
        this.titleView.setScaleY(this.selectedScale);
        this.titleView.setTextColor(this.selectedColor);
        this.indicatorView.setVisibility(0);
    }

    public final void deselect() {
        this.titleView.setScaleX(this.unselectedScale);
        this.titleView.setScaleY(this.unselectedScale);
        this.titleView.setTextColor(this.unselectedColor);
        // 4 is View.INVISIBLE, which keeps the indicator's space so the tab does not shift between
        // states.
        this.indicatorView.setVisibility(4);
    }


}
