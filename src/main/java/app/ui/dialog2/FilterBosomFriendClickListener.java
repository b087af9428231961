/*
 * Applies the "list_type_bosom_friend" filter on the ListTypePopup, then runs onBosomSelected if
 * set and dismisses, so the callback sees the new type.
 */
package app.ui.dialog2;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class FilterBosomFriendClickListener implements View.OnClickListener {
    public final ListTypePopup dialog;

    @Override
    public final void onClick(View view) {
        ListTypePopup dialog = this.dialog;
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        dialog.applyListType("list_type_bosom_friend");
        Function0<Unit> function0 = dialog.onBosomSelected;
        // A null callback is skipped; the popup still closes.
        if (function0 != null) {
            function0.invoke();
        }
        dialog.dismiss();
    }

    public FilterBosomFriendClickListener(ListTypePopup listTypePopup) {
        this.dialog = listTypePopup;
    }
}
