/*
 * Single-line text view whose text scrolls sideways as a marquee, with a switch between scrolling
 * and a trailing ellipsis.
 */
package com.melvalia.xmeet.main.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public final class MarqueeTextView extends AppCompatTextView {
    // Always report selected so the marquee keeps running without focus
    @Override
    public boolean isSelected() {
        return true;
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // Integer.MAX_VALUE repeats keeps the scroll going for all practical purposes.
        this.setMarqueeRepeatLimit(Integer.MAX_VALUE);
        this.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        this.setSingleLine();
        this.setHorizontallyScrolling(true);
    }

    public final void setMarqueeEnabled(boolean enabled) {
        // Disabling swaps to an end ellipsis and stops horizontal scrolling, so long text is cut
        // off rather than scrolled.
        this.setEllipsize(enabled ? TextUtils.TruncateAt.MARQUEE : TextUtils.TruncateAt.END);
        this.setHorizontallyScrolling(enabled);
    }
}
