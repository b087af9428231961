/*
 * Click handler that calls finishWithResult on FunNewInterestSeelectActivity, leaving all result
 * building and closing to that method; the clicked view is not used.
 */
package app.meet.edit.listeners;

import android.view.View;

import com.melvalia.xmeet.edit.ui.FunNewInterestSeelectActivity;

public final class InterestSelectClickListener implements View.OnClickListener {
   public final FunNewInterestSeelectActivity activity;

   public InterestSelectClickListener(FunNewInterestSeelectActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      FunNewInterestSeelectActivity activity = this.activity;
      activity.finishWithResult();
   }
}
