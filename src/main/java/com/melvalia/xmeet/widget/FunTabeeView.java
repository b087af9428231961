/*
 * A tab item that inflates a layout holding a title text and an indicator view, fills its title,
 * text size and three colors from styled attributes, then switches between two looks. The
 * constructor starts every color at one default, replaces each with its attribute when that
 * attribute is nonzero, paints the indicator once and recycles the attribute array; select and
 * deselect afterwards only swap the title color and the indicator's visibility.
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

import app.meet.res.Styleables;

public final class FunTabeeView extends LinearLayout {

    public final View iconView;

    public int indicatorColor;
    public int selectedColor;
    public final TextView titleView;
    public int unselectedColor;

    public FunTabeeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // All three colors share one default, so any color left out of the attributes falls back
        // to the same value.
        this.unselectedColor = Color.parseColor("#FF161613");
        this.selectedColor = Color.parseColor("#FF161613");
        this.indicatorColor = Color.parseColor("#FF161613");
        LayoutInflater.from(context).inflate(R.layout.ms, this);
        View findViewById = findViewById(R.id.au0);
        this.titleView = (TextView) findViewById;
        View findViewById2 = findViewById(R.id.yg);
        this.iconView = findViewById2;
        setOrientation(1);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attrs, Styleables.TitleTabView);
        // Indices into TitleTabView as read here: 1 is the title, 0 the text size, 4 the
        // unselected color, 3 the selected color and 2 the indicator color.
        String string = obtainStyledAttributes.getString(1);
        if (string == null) {
            string = "";
        }
        float dimension = obtainStyledAttributes.getDimension(0, 0.0f);
        int color = obtainStyledAttributes.getColor(4, 0);
        int color2 = obtainStyledAttributes.getColor(3, 0);
        int color3 = obtainStyledAttributes.getColor(2, 0);
        TextView textView = this.titleView;
        textView.setText(string);
        // A zero dimension means the attribute was absent, so the layout's own text size stays;
        // other values are applied as the resolved pixel size.
        if (dimension != 0.0f) {
            this.titleView.setTextSize(0, dimension);
        }
        // A color of 0 counts as absent, so fully transparent black given as an attribute leaves
        // the default in place.
        if (color != 0) {
            this.unselectedColor = color;
        }
        if (color2 != 0) {
            this.selectedColor = color2;
        }
        if (color3 != 0) {
            this.indicatorColor = color3;
        }
        // The indicator is painted only here, so assigning indicatorColor later does not repaint
        // it.
        this.iconView.setBackgroundColor(this.indicatorColor);
        obtainStyledAttributes.recycle();
    }

    public final void deselect() {
        this.titleView.setTextColor(this.unselectedColor);
        // INVISIBLE rather than GONE, so the indicator keeps its space and the tab's height stays
        // the same in both states.
        this.iconView.setVisibility(4);
    }

    public final void select() {
        this.titleView.setTextColor(this.selectedColor);
        this.iconView.setVisibility(0);
    }
}
