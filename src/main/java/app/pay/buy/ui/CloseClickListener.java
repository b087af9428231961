/*
 * Click handler that ends the given buy-dialog activity when its view is tapped, so the close
 * button just finishes that screen.
 */
package app.pay.buy.ui;

import android.view.View;

import com.melvalia.xmeet.pay.view.FunNewSkinStayBuyDDialogActivity;

/**
 * 关闭按钮
 */
public final class CloseClickListener implements View.OnClickListener {
    public final FunNewSkinStayBuyDDialogActivity activity;

    public CloseClickListener(FunNewSkinStayBuyDDialogActivity funNewSkinStayBuyDDialogActivity) {
        this.activity = funNewSkinStayBuyDDialogActivity;
    }


    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.finish();
    }
}
