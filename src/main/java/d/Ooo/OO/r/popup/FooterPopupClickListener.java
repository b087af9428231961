/*
 * Dismisses the held SecretPhotoGiftGuiderPopup on any click of the view it is set on; dismissing
 * also fires any dismiss listener registered on that popup.
 */
package d.Ooo.OO.r.popup;

import android.view.View;

public final class FooterPopupClickListener implements View.OnClickListener {
    public final SecretPhotoGiftGuiderPopup popup;

    public FooterPopupClickListener(SecretPhotoGiftGuiderPopup secretPhotoGiftGuiderPopup) {
        this.popup = secretPhotoGiftGuiderPopup;
    }

    @Override
    public final void onClick(View view) {
        SecretPhotoGiftGuiderPopup secretPhotoGiftGuiderPopup = this.popup;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(secretPhotoGiftGuiderPopup, "this$0");
        secretPhotoGiftGuiderPopup.dismiss();
    }
}
