/*
 * A BaseBottomDialog subclass whose content is one centred line of hint text (string R.string.aud,
 * 12sp, regular line font) in a 100-pixel-high box. It also gives itself RecyclerView item layout
 * params, so it can sit in a list as a full-width row.
 */
package app.chat.widget;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.funme.lite.R;

import app.common.view.CommonHelpers;
import app.ui.swipe.BaseBottomDialog;
import app.util.ViewExtKt;

import kotlin.jvm.internal.Intrinsics;

public final class TextHintViewHolder extends BaseBottomDialog {
    public TextView textView;

    @Override // app.ui.swipe.BaseBottomDialog
    public void onOffsetChanged(int offset, int range) {
    }

    public TextHintViewHolder(Context context) {
        super(context);
        CommonHelpers.newMapWithCheck(context, "c");
    }

    public final TextView getTextView() {
        return this.textView;
    }

    public final void setTextView(TextView textView) {
        this.textView = textView;
    }

    @Override // app.ui.swipe.BaseBottomDialog
    public int getCriticalViewHeight() {
        return 100;
    }

    @Override // app.ui.swipe.BaseBottomDialog
    public void onCreateContent(FrameLayout frameLayout) {
        Intrinsics.checkNotNullParameter(frameLayout, "container");
        this.textView = new TextView(getContext());
        TextView textView3 = this.textView;
        if (textView3 != null) {
            textView3.setText(ViewExtKt.getAppString(R.string.aud));
        }
        TextView textView4 = this.textView;
        if (textView4 != null) {
            ViewExtKt.setFontRes(textView4, R.font.line_regular);
        }
        TextView textView5 = this.textView;
        if (textView5 != null) {
            // Unit 1 is TypedValue.COMPLEX_UNIT_SP, so the size is 12sp.
            textView5.setTextSize(1, 12.0f);
        }
        // -2 is WRAP_CONTENT width with a fixed 100 px height, and gravity 17 is Gravity.CENTER.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, 100);
        layoutParams.gravity = 17;
        frameLayout.addView(this.textView, layoutParams);
        // -1 is MATCH_PARENT, so the row spans the list width at 100 px high.
        setLayoutParams(new RecyclerView.LayoutParams(-1, 100));
    }
}
