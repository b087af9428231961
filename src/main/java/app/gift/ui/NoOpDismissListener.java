package app.gift.ui;

import android.widget.PopupWindow;

/**
 * Single stateless instance. Closing the popup triggers nothing.
 */
public final class NoOpDismissListener implements PopupWindow.OnDismissListener {
   public static final NoOpDismissListener INSTANCE = new NoOpDismissListener();

   @Override
   public final void onDismiss() {
      // Nothing to do when the popup closes
   }
}
