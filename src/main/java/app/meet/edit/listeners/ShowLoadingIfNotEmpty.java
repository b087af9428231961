/*
 * One-argument function that takes an ArrayList and shows the activity's alert dialog only when
 * the list has items; an empty list does nothing. Unlike SaveOrShowErrorLambda, it never saves.
 */
package app.meet.edit.listeners;

import com.melvalia.xmeet.edit.ui.LikeEditProfilleActivity;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ShowLoadingIfNotEmpty extends Lambda implements Function1 {
   public final LikeEditProfilleActivity activity;

   public ShowLoadingIfNotEmpty(LikeEditProfilleActivity activity) {
      super(1);
      this.activity = activity;
   }

   @Override
   public Object invoke(Object list) {
      ArrayList items = (ArrayList) list;
      if (!items.isEmpty()) {
         this.activity.getAlertDialog().show();
      }

      return Unit.INSTANCE;
   }
}
