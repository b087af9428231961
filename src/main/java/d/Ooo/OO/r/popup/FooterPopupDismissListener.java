/*
 * When a SecretPhotoGiftGuiderPopup closes, by any route, writes true to its showPreference using
 * the popup's static delegate entry 0, so the stored flag records the dismissal.
 */
package d.Ooo.OO.r.popup;

import android.widget.PopupWindow;

public final class FooterPopupDismissListener implements PopupWindow.OnDismissListener {
    public final SecretPhotoGiftGuiderPopup popup;

    public FooterPopupDismissListener(SecretPhotoGiftGuiderPopup secretPhotoGiftGuiderPopup) {
        this.popup = secretPhotoGiftGuiderPopup;
    }

    @Override
    public final void onDismiss() {
        SecretPhotoGiftGuiderPopup secretPhotoGiftGuiderPopup = this.popup;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(secretPhotoGiftGuiderPopup, "this$0");
        secretPhotoGiftGuiderPopup.showPreference.setValue(SecretPhotoGiftGuiderPopup.delegates[0], Boolean.TRUE);
    }
}
