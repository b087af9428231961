/*
 * Click handler that sends a tap on FunNewEditVoicceActivity's back control to the activity's
 * onBackPressed, so the tap follows the same path as the system back button.
 */
package app.meet.edit.listeners;

import android.view.View;

import com.melvalia.xmeet.edit.ui.FunNewEditVoicceActivity;

public final class BackClickListener implements View.OnClickListener {
   public final FunNewEditVoicceActivity activity;

   public BackClickListener(FunNewEditVoicceActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      FunNewEditVoicceActivity activity = this.activity;
      activity.onBackPressed();
   }
}
