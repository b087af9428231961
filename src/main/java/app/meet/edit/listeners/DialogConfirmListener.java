/*
 * Confirm button handler for RangeSelectDialog: it hands the dialog's current value to
 * onValueSelected when that callback is set, then dismisses the dialog in every case, so the value
 * is delivered before it closes.
 */
package app.meet.edit.listeners;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class DialogConfirmListener implements View.OnClickListener {
   public final RangeSelectDialog dialog;

   public DialogConfirmListener(RangeSelectDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      RangeSelectDialog dialog = this.dialog;
      Function1 onValueChanged = dialog.onValueSelected;
      if (onValueChanged != null) {
         onValueChanged.invoke(dialog.value);
      }

      dialog.dismiss();
   }
}
