/*
 * Click handler that dismisses its RangeSelectDialog without reporting any value, unlike
 * DialogConfirmListener, which calls onValueSelected first.
 */
package app.meet.edit.listeners;

import android.app.Dialog;
import android.view.View;

public final class DialogDismissListener implements View.OnClickListener {
   public final RangeSelectDialog dialog;

   public DialogDismissListener(RangeSelectDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      Dialog dialog = this.dialog;
      dialog.dismiss();
   }
}
