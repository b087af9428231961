/*
 * Zero-argument Kotlin function that finishes the LikeEditProfilleActivity it captured and returns
 * Unit, letting any API that takes a Function0 close that screen.
 */
package app.meet.edit.listeners;

import com.melvalia.xmeet.edit.ui.LikeEditProfilleActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FinishActivityLambda extends Lambda<Unit> implements Function0<Unit> {
   public final LikeEditProfilleActivity activity;

   public FinishActivityLambda(LikeEditProfilleActivity activity) {
      super(0);
      this.activity = activity;
   }

   @Override
   public Unit invoke() {
      this.activity.finish();
      return Unit.INSTANCE;
   }
}
