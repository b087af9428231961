/*
 * On dismissal of a SecretPhotoGuiderPopup, writes true to its showPreference, then runs its
 * optional dismissCallback.
 */
package d.Ooo.OO.r.popup;

import android.widget.PopupWindow;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SheetPopupDismissListener implements PopupWindow.OnDismissListener {
    public final SecretPhotoGuiderPopup popup;

    public SheetPopupDismissListener(SecretPhotoGuiderPopup secretPhotoGuiderPopup) {
        this.popup = secretPhotoGuiderPopup;
    }

    @Override
    public final void onDismiss() {
        SecretPhotoGuiderPopup secretPhotoGuiderPopup = this.popup;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(secretPhotoGuiderPopup, "this$0");
        // Writing the flag first means a callback that reads the preference already sees true.
        secretPhotoGuiderPopup.showPreference.setValue(SecretPhotoGuiderPopup.delegates[0], Boolean.TRUE);
        Function0<Unit> dismissCallback = secretPhotoGuiderPopup.dismissCallback;
        // When no callback is set, only the flag is written.
        if (dismissCallback != null) {
            dismissCallback.invoke();
        }
    }
}
