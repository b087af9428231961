/*
 * Pull-header cell that shows one centered line of hint text and changes its string resource as
 * the pull state changes. initContent must run first, because it creates the TextView and adds it
 * to the container. Until then textView is null, so onStateChanged does nothing. States 0 to 3
 * each map to one string, and any other state leaves the current text as it is.
 * getCriticalViewHeight reports 50 dp converted to pixels, which is twice the 25 dp height given
 * to the text.
 */
package app.telrinex.ui;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.funme.lite.R;

import app.ui.swipe.PullHeaderView;
import app.util.DeviceInfo;
import app.util.ViewExtKt;

import kotlin.jvm.internal.Intrinsics;

public final class HintTextCell extends PullHeaderView {
    /**
     * Null until initContent runs or setTextView assigns it, so every use below checks for null
     * first.
     */
    public TextView textView;

    @Override
    public void onStateChanged(int statePrev, int stateNow) {
        // Only the new state picks the text and statePrev is ignored, so the same state arriving
        // twice sets the same string again.
        switch (stateNow) {
            case 0:
                TextView textView = this.textView;
                if (textView != null) {
                    textView.setText(ViewExtKt.getAppString(R.string.agb));
                    break;
                }
                break;
            case 1:
                TextView textView2 = this.textView;
                if (textView2 != null) {
                    textView2.setText(ViewExtKt.getAppString(R.string.aje));
                    break;
                }
                break;
            case 2:
                TextView textView3 = this.textView;
                if (textView3 != null) {
                    textView3.setText(ViewExtKt.getAppString(R.string.aj1));
                    break;
                }
                break;
            case 3:
                TextView textView4 = this.textView;
                if (textView4 != null) {
                    textView4.setText(ViewExtKt.getAppString(R.string.aj0));
                    break;
                }
                break;
        }
    }

    public HintTextCell(Context context) {
        super(context);
    }

    @Override
    public void initContent(FrameLayout container) {
        Intrinsics.checkNotNullParameter(container, "container");
        Context context = getContext();
        // The view starts with empty text, and the first onStateChanged call fills it.
        TextView textView1 = new TextView(context);
        this.textView = textView1;
        if (textView1 != null) {
            textView1.setText("");
        }
        TextView textView2 = this.textView;
        if (textView2 != null) {
            // With no unit argument this size is in scaled pixels, so it follows the user's font
            // scale.
            textView2.setTextSize(12.0f);
        }
        TextView textView3 = this.textView;
        if (textView3 != null) {
            ViewExtKt.setFontRes(textView3, R.font.line_regular);
        }
        TextView textView4 = this.textView;
        if (textView4 != null) {
            ViewExtKt.setTextColorRes(textView4, R.color.jr);
        }
        DeviceInfo.Companion deviceInfo = DeviceInfo.Companion;
        Context context2 = getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "context");
        int height = deviceInfo.dpToPx(context2, 25.0f);
        // Width -2 is WRAP_CONTENT and gravity 17 is Gravity.CENTER, so the text sits centered in
        // the container at a fixed 25 dp height.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, height);
        layoutParams.gravity = 17;
        container.addView(this.textView, layoutParams);
    }

    public final TextView getTextView() {
        return this.textView;
    }

    @Override
    public int getCriticalViewHeight() {
        DeviceInfo.Companion deviceInfo = DeviceInfo.Companion;
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        return deviceInfo.dpToPx(context, 50.0f);
    }

    public final void setTextView(TextView textView) {
        this.textView = textView;
    }
}
