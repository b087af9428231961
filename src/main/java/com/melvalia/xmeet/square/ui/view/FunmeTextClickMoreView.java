/*
 * Text view that fits a long string into about four lines. When the string does not fit, it is cut
 * and followed by a clickable label from a string resource, which invokes an optional callback.
 * setTextContext stores the full text and lays it out. onSizeChanged lays it out again from the
 * stored text, since the cut depends on the current width.
 */
package com.melvalia.xmeet.square.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.funme.lite.R;

import app.util.ViewExtKt;
import app.common.view.CommonHelpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class FunmeTextClickMoreView extends TextView {
    /**
     * Kept so a resize can redo the cut from the untruncated text; empty until setTextContext is
     * called.
     */
    public String fullText = "";
    public Function0<Unit> moreClickListener;

    public FunmeTextClickMoreView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        CommonHelpers.checkParamsNotNull(context, "context", context, "context");
    }

    // Shows the text in full if it fits in about four lines, otherwise cuts it and appends a "more" link.
    public final void setEllipsizedText(CharSequence charSequence) {
        setText("");
        int measuredWidth = getWidth();
        Paint paint = new Paint();
        paint.setTextSize(getTextSize());
        // Measures the whole string as a single line, using a plain Paint at this view's text
        // size.
        float measureText = paint.measureText(charSequence.toString());
        // The text fits when its one-line width is under four view widths. Example: width 300 and
        // a measured 2000 px does not fit, since 2000 is at least 1200.
        if (measureText < ((float) measuredWidth) * 4.0f) {
            setText(charSequence);
            return;
        }
        StringBuilder stringBuilder = new StringBuilder();
        // Keeps a share of characters proportional to 3.8 line widths. With 200 chars, width 300
        // and 2000 px, that is 200*300*3.8/2000 = 114 chars.
        stringBuilder.append(charSequence.subSequence(0, (int) (((float) charSequence.length()) * measuredWidth * 3.8f / measureText)).toString());
        // The newline puts the label on its own line.
        stringBuilder.append("...\n");
        setText(stringBuilder.toString());
        SpannableString spannableString = new SpannableString(ViewExtKt.getAppString(R.string.ank));
        // Flag 33 is Spanned.SPAN_INCLUSIVE_EXCLUSIVE, applied over the whole label.
        ViewExtKt.setSpanSafe(spannableString, new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intrinsics.checkNotNullParameter(widget, "widget");
                // The callback is read at click time, so setMoreClick can change or clear it after
                // layout.
                Function0<Unit> moreClick = FunmeTextClickMoreView.this.getMoreClick();
                if (moreClick != null) {
                    moreClick.invoke();
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                Intrinsics.checkNotNullParameter(ds, "ds");
                super.updateDrawState(ds);
                // Draws the label in white at 80 percent opacity.
                ds.setColor(Color.parseColor("#CCFFFFFF"));
            }
        }, 0, spannableString.length(), 33);
        append(spannableString);
        // LinkMovementMethod is needed for the ClickableSpan to receive taps.
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    public final Function0<Unit> getMoreClick() {
        return this.moreClickListener;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        setEllipsizedText(this.fullText);
    }

    public final void setMoreClick(Function0<Unit> function0) {
        this.moreClickListener = function0;
    }

    public final void setTextContext(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        this.fullText = text;
        setEllipsizedText(text);
    }
}
