/*
 * A PullHeaderView whose content is one centred line of text. initContent builds the TextView, the
 * header reports a 50 dp height, and onStateChanged swaps the text for states 0 to 3. The text
 * view exists only after initContent has run, so before then getTextView returns null and state
 * changes are ignored.
 */
package app.meet.box.ui;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.funme.lite.R;

import app.util.BuyDialog;
import app.util.ViewExtKt;
import app.ui.swipe.PullHeaderView;

public final class CriticalMessageView extends PullHeaderView {
    public TextView textView;

    public CriticalMessageView(Context context) {
        super(context);
    }

    public final TextView getTextView() {
        return this.textView;
    }

    public final void setTextView(TextView textView) {
        this.textView = textView;
    }

    @Override
    public int getCriticalViewHeight() {
        // dpToPx converts 50 dp to pixels for the device's density.
        return BuyDialog.Companion.dpToPx(getContext(), 50.0f);
    }

    @Override
    public void initContent(FrameLayout frameLayout) {
        Context context = getContext();
        TextView textView2 = new TextView(context);
        this.textView = textView2;
        if (textView2 != null) {
            // The text starts empty and only appears on the first state change.
            textView2.setText("");
        }
        TextView textView3 = this.textView;
        if (textView3 != null) {
            textView3.setTextSize(12.0f);
        }
        TextView textView4 = this.textView;
        if (textView4 != null) {
            ViewExtKt.setFontRes(textView4, R.font.line_regular);
        }
        TextView textView5 = this.textView;
        if (textView5 != null) {
            // An opaque reddish colour given as ARGB hex.
            textView5.setTextColor(Color.parseColor("#FFFF454C"));
        }
        // -2 is WRAP_CONTENT for the width and 17 is Gravity.CENTER, so a 25 dp tall line sits
        // centred in the frame.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, BuyDialog.Companion.dpToPx(getContext(), 25.0f));
        layoutParams.gravity = 17;
        frameLayout.addView(this.textView, layoutParams);
    }

    @Override
    public void onStateChanged(int oldState, int newState) {
        // State 0 shows agb, 1 shows aje, 2 shows aj1 and 3 shows aj0; any other state keeps the
        // current text.
        if (newState == 0) {
            TextView textView2 = this.textView;
            if (textView2 != null) {
                textView2.setText(ViewExtKt.getAppString(R.string.agb));
            }
        } else if (newState != 1) {
            if (newState != 2) {
                if (newState == 3) {
                    TextView textView3 = this.textView;
                    if (textView3 != null) {
                        textView3.setText(ViewExtKt.getAppString(R.string.aj0));
                    }
                }
            } else {
                TextView textView4 = this.textView;
                if (textView4 != null) {
                    textView4.setText(ViewExtKt.getAppString(R.string.aj1));
                }
            }
        } else {
            TextView textView5 = this.textView;
            if (textView5 != null) {
                textView5.setText(ViewExtKt.getAppString(R.string.aje));
            }
        }
    }
}
