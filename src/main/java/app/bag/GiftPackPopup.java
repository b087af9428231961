/*
 * Shows a popup window built from the popup_gift_pack layout with confirm and cancel buttons,
 * whose listeners run the optional onConfirm or onCancel callback and then dismiss. Opening it
 * through showAsDropDown sets the host activity window to half opacity, and dismiss sets it back
 * to full, so both steps need to go through these overrides for the dimming to be undone.
 */
package app.bag;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.funme.lite.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class GiftPackPopup extends PopupWindow {
    /**
     * Either callback may be left null; its button then only dismisses the popup.
     */
    public Function0<Unit> onConfirm;
    public Function0<Unit> onCancel;
    public final Activity activity;

    public GiftPackPopup(Activity activity) {
        super(activity);
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
        setContentView(LayoutInflater.from(activity).inflate(R.layout.popup_gift_pack, null, false));
        setBackgroundDrawable(null);
        setOutsideTouchable(true);
        setFocusable(true);
        ((TextView) getContentView().findViewById(R.id.confirm)).setOnClickListener(new PopupPrimaryClickListener(this));
        ((TextView) getContentView().findViewById(R.id.cancel)).setOnClickListener(new PopupSecondaryClickListener(this));
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Only showAsDropDown is overridden to dim, but dismiss always sets alpha to 1 regardless
        // of how the popup was shown.
        WindowManager.LayoutParams layoutParams = this.activity.getWindow().getAttributes();
        layoutParams.alpha = 1.0F;
        this.activity.getWindow().setAttributes(layoutParams);
    }

    // Dims the activity window while the popup is shown
    @Override
    public void showAsDropDown(View anchor, int xOff, int yOff) {
        super.showAsDropDown(anchor, xOff, yOff);
        WindowManager.LayoutParams attr = this.activity.getWindow().getAttributes();
        attr.alpha = 0.5F;
        this.activity.getWindow().setAttributes(attr);
    }
}
