/*
 * Bottom sheet used by the buy dialog activity. It reports a fixed critical height of 19 dp,
 * converted to pixels for the dialog's context. It adds no views of its own: onCreateContent only
 * checks that the container is non-null, and offset changes during dragging are ignored.
 */
package app.pay.buy.ui;

import android.content.Context;
import android.widget.FrameLayout;

import com.melvalia.xmeet.pay.view.FunNewBuyDialoogActivity;

import app.ui.swipe.BaseBottomDialog;
import app.util.DeviceInfo;
import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;

public final class BuyDialogContentView extends BaseBottomDialog {
    public BuyDialogContentView(FunNewBuyDialoogActivity funNewBuyDialoogActivity) {
        super(funNewBuyDialoogActivity);
        new LinkedHashMap<>();
        new LinkedHashMap<>();
    }

    @Override // app.ui.swipe.BaseBottomDialog
    public int getCriticalViewHeight() {
        DeviceInfo.Companion companion = DeviceInfo.Companion;
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        // The conversion uses this dialog's own context, which the line above requires to be
        // non-null.
        return companion.dpToPx(context, 19.0f);
    }

    @Override // app.ui.swipe.BaseBottomDialog
    public void onCreateContent(FrameLayout container) {
        Intrinsics.checkNotNullParameter(container, "container");
    }

    @Override // app.ui.swipe.BaseBottomDialog
    public void onOffsetChanged(int offset, int range) {
    }
}
