/*
 * One-argument function that removes the given string from the captured activity's selectedPhotos,
 * then sets the changed flag so the edit counts as unsaved, and returns Unit.
 */
package app.meet.edit.listeners;

import com.melvalia.xmeet.edit.ui.LikeEditProfilleActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RemoveTagLambda extends Lambda<Unit> implements Function1<String, Unit> {
   public final LikeEditProfilleActivity activity;

   public RemoveTagLambda(LikeEditProfilleActivity activity) {
      super(1);
      this.activity = activity;
   }

   @Override
   public Unit invoke(String value) {
      String it = (String) value;
      this.activity.selectedPhotos.remove(it);
      this.activity.setDataChanged(true);
      return Unit.INSTANCE;
   }
}
