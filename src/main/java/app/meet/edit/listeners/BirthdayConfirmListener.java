/*
 * Confirms a picked birthday: it puts the activity's calendar time, as a Date, under KEY_BIRTHDAY
 * in a new intent, sets it as the result with code -1 (Activity.RESULT_OK), then finishes.
 */
package app.meet.edit.listeners;

import android.content.Intent;
import android.view.View;

import com.melvalia.xmeet.edit.ui.FunEditBirthdaayActivity;

public final class BirthdayConfirmListener implements View.OnClickListener {
   public final FunEditBirthdaayActivity activity;

   public BirthdayConfirmListener(FunEditBirthdaayActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      FunEditBirthdaayActivity activity = this.activity;
      Intent intent = new Intent();
      intent.putExtra("KEY_BIRTHDAY", activity.calendar.getTime());
      activity.setResult(-1, intent);
      activity.finish();
   }
}
