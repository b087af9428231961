/*
 * Status view built on BaseBottomDialog: onCreateContent fills the given frame with a single
 * centred 12sp text, full width and 70dp high, starting empty. setViewByState later swaps that
 * text for one of three strings as the state changes.
 */
package app.ui.wallet;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.funme.lite.R;

import app.util.DeviceInfo;
import app.util.ViewExtKt;
import app.ui.swipe.BaseBottomDialog;

import kotlin.jvm.internal.Intrinsics;

public final class EmptyStateView extends BaseBottomDialog {
    public TextView textView;

    public EmptyStateView(Context context) {
        super(context);
    }

    @Override
    public void onCreateContent(FrameLayout frameLayout) {
        DeviceInfo.Companion companion = DeviceInfo.Companion;
        Context context = getContext();
        // -1 is MATCH_PARENT, so the view spans the parent's width; the height is 70dp converted
        // to pixels for this device.
        setLayoutParams(new RecyclerView.LayoutParams(-1, companion.dpToPx(context, 70.0f)));
        setTextView(new TextView(getContext()));
        getTextView().setText("");
        getTextView().setTextSize(12.0f);
        ViewExtKt.setFontRes(getTextView(), R.font.line_regular);
        ViewExtKt.setTextColorRes(getTextView(), R.color.iz);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
        // 17 is Gravity.CENTER, centring the text both horizontally and vertically.
        getTextView().setGravity(17);
        frameLayout.addView(getTextView(), layoutParams);
    }

    public final TextView getTextView() {
        TextView textView2 = this.textView;
        if (textView2 != null) {
            return textView2;
        }
        // Reading textView before onCreateContent has run throws, since setTextView is first
        // called there.
        Intrinsics.throwUninitializedPropertyAccessException("textView");
        throw null;
    }

    // Only the states -1, 2 and 3 change the footer text; others leave it as it is.
    @Override
    public void setViewByState(int oldState, int newState) {
        if (newState == -1) {
            getTextView().setText(getContext().getString(R.string.je));
        } else if (newState == 2) {
            getTextView().setText(getContext().getString(R.string.jg));
        } else if (newState == 3) {
            getTextView().setText(getContext().getString(R.string.jf));
        }
    }

    public final void setTextView(TextView textView) {
        this.textView = textView;
    }
}
