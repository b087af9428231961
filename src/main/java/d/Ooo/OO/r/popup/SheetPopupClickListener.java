/*
 * Dismisses the held SecretPhotoGuiderPopup on any click of the view it is set on; dismissing
 * fires any dismiss listener registered on that popup.
 */
package d.Ooo.OO.r.popup;

import android.view.View;

public final class SheetPopupClickListener implements View.OnClickListener {
    public final SecretPhotoGuiderPopup popup;

    public SheetPopupClickListener(SecretPhotoGuiderPopup secretPhotoGuiderPopup) {
        this.popup = secretPhotoGuiderPopup;
    }

    @Override
    public final void onClick(View view) {
        SecretPhotoGuiderPopup secretPhotoGuiderPopup = this.popup;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(secretPhotoGuiderPopup, "this$0");
        secretPhotoGuiderPopup.dismiss();
    }
}
