/*
 * Bottom dialog whose content is one centered TextView built in onCreateContent, cleared to empty
 * text whenever setViewByState reports state 0 or 2.
 */
package app.client.main.redeem.record.widget;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.ui.swipe.BaseBottomDialog;

public final class TextPlaceholderView extends BaseBottomDialog {
    public TextView textView;

    public TextPlaceholderView(Context context) {
        super(context);
    }

    @Override // app.ui.swipe.BaseBottomDialog
    public void onCreateContent(FrameLayout frameLayout) {
        TextView view = new TextView(getContext());
        textView = view;
        if (view != null) {
            view.setText("");
        }
        // The width wraps the text, the height of 50 is in pixels, and gravity 17 is CENTER.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, 50);
        layoutParams.gravity = 17;
        frameLayout.addView(textView, layoutParams);
    }

    public final TextView getTextView() {
        return this.textView;
    }

    @Override // app.ui.swipe.BaseBottomDialog
    public void setViewByState(int previousState, int state) {
        // States other than 0 and 2 leave the text as it is.
        if (state == 2) {
            TextView current = this.textView;
            if (current != null) {
                current.setText("");
            }
        }
        if (state == 0) {
            TextView current = this.textView;
            if (current != null) {
                current.setText("");
            }
        }
    }

    /**
     * Swapping the reference does not move the new view into the frame, so setViewByState then
     * clears the new view, not the one shown.
     */
    public final void setTextView(TextView textView) {
        this.textView = textView;
    }
}
