/*
 * Click handler that closes FunEditBirthdaayActivity with finish and sets no result here, so,
 * unlike BirthdayConfirmListener, no KEY_BIRTHDAY extra is returned to the caller.
 */
package app.meet.edit.listeners;

import android.view.View;

import com.melvalia.xmeet.edit.ui.FunEditBirthdaayActivity;

import app.ui.base.BaseActivity;

public final class FinishBirthdayListener implements View.OnClickListener {
   public final FunEditBirthdaayActivity activity;

   public FinishBirthdayListener(FunEditBirthdaayActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      BaseActivity activity = this.activity;
      activity.finish();
   }
}
