/*
 * Closes the held ContentPopup on any click of the view it is set on; ContentPopup attaches it to
 * its root content view.
 */
package d.Ooo.OO.r.popup;

import android.view.View;

public final class ContentPopupClickListener implements View.OnClickListener {
    public final ContentPopup popup;

    public ContentPopupClickListener(ContentPopup contentPopup) {
        this.popup = contentPopup;
    }

    @Override
    public final void onClick(View view) {
        ContentPopup contentPopup = this.popup;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(contentPopup, "this$0");
        contentPopup.dismiss();
    }
}
