/*
 * Behaves like FooterPopupClickListener: any click dismisses the held SecretPhotoGiftGuiderPopup,
 * which in turn fires any dismiss listener registered on that popup.
 */
package d.Ooo.OO.r.popup;

import android.view.View;

public final class FooterPopupCloseClickListener implements View.OnClickListener {
    public final SecretPhotoGiftGuiderPopup popup;

    public FooterPopupCloseClickListener(SecretPhotoGiftGuiderPopup secretPhotoGiftGuiderPopup) {
        this.popup = secretPhotoGiftGuiderPopup;
    }

    @Override
    public final void onClick(View view) {
        SecretPhotoGiftGuiderPopup secretPhotoGiftGuiderPopup = this.popup;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(secretPhotoGiftGuiderPopup, "this$0");
        secretPhotoGiftGuiderPopup.dismiss();
    }
}
