/*
 * Zero-argument function that calls the captured activity's onSaveClick and returns Unit, so a
 * caller that holds only a Function0 can start the same save path as the save button.
 */
package app.meet.edit.listeners;

import com.melvalia.xmeet.edit.ui.LikeEditProfilleActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RefreshProfileLambda extends Lambda<Unit> implements Function0<Unit> {
   public final LikeEditProfilleActivity activity;

   public RefreshProfileLambda(LikeEditProfilleActivity activity) {
      super(0);
      this.activity = activity;
   }

   @Override
   public Unit invoke() {
      LikeEditProfilleActivity activity = this.activity;
      activity.onSaveClick();
      return Unit.INSTANCE;
   }
}
