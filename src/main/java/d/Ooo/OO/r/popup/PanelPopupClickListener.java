/*
 * Dismisses the held RelationshipGuiderPopup whenever the view it is set on is clicked; dismissing
 * fires any dismiss listener registered on that popup.
 */
package d.Ooo.OO.r.popup;

import android.view.View;

public final class PanelPopupClickListener implements View.OnClickListener {
    public final RelationshipGuiderPopup popup;

    public PanelPopupClickListener(RelationshipGuiderPopup relationshipGuiderPopup) {
        this.popup = relationshipGuiderPopup;
    }

    @Override
    public final void onClick(View view) {
        RelationshipGuiderPopup relationshipGuiderPopup = this.popup;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(relationshipGuiderPopup, "this$0");
        relationshipGuiderPopup.dismiss();
    }
}
