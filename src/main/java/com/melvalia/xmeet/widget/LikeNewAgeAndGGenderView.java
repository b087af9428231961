/*
 * A badge whose background is picked from gender and size and whose single child is rebuilt on
 * each setAgeAndGender call: a gender icon when age is 0, otherwise the age as white bold text.
 */
package com.melvalia.xmeet.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.funme.lite.R;

import app.util.DeviceInfo;
import app.util.ViewExtKt;

public final class LikeNewAgeAndGGenderView extends FrameLayout {

    public LikeNewAgeAndGGenderView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public final void setAgeAndGender(int age, int gender, float size) {
        int backgroundRes;
        // Only a size of exactly 16 picks the first pair of backgrounds; 12 or 16.5 picks the
        // second. Gender 0 picks one of each pair and any other value the other.
        if (size == 16.0f) {
            backgroundRes = gender == 0 ? R.drawable.d3 : R.drawable.h3;
        } else {
            backgroundRes = gender == 0 ? R.drawable.d2 : R.drawable.h2;
        }
        setBackground(ContextCompat.getDrawable(getContext(), backgroundRes));
        // Clearing first keeps repeated calls from stacking children.
        removeAllViews();
        if (age == 0) {
            ImageView imageView = new ImageView(getContext());
            int iconRes = gender == 0 ? R.drawable.a8l : R.drawable.a6t;
            imageView.setImageResource(iconRes);
            imageView.setAdjustViewBounds(true);
            DeviceInfo.Companion companion = DeviceInfo.Companion;
            int margin = companion.dpToPx(getContext(), 3.0f);
            // Width wraps and height fills, with adjustViewBounds letting the icon scale to the
            // badge height less the 3 dp top and bottom margins; gravity 17 centers it.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -1);
            layoutParams.gravity = 17;
            layoutParams.topMargin = margin;
            layoutParams.bottomMargin = margin;
            addView(imageView, layoutParams);
            return;
        }
        TextView textView = new TextView(getContext());
        textView.setText(String.valueOf(age));
        // Unit 1 is sp, so size is read as scaled pixels here while it also selects the background
        // above; color -1 is opaque white.
        textView.setTextSize(1, size);
        textView.setTextColor(-1);
        ViewExtKt.setFontRes(textView, R.font.line_bold);
        textView.setIncludeFontPadding(false);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2);
        layoutParams.gravity = 17;
        addView(textView, layoutParams);
    }
}
