/*
 * Receives a list of FunSensitiiveWord items. When the list is empty, it builds the user request
 * and asks the activity's presenter, cast to EditProfileApi, to save it. Otherwise it shows the
 * activity's alert dialog and saves nothing.
 */
package app.meet.edit.listeners;

import com.melvalia.xmeet.bean.FunSensitiiveWord;
import com.melvalia.xmeet.edit.ui.LikeEditProfilleActivity;

import d.Ooo.OO.face.api.EditProfileApi;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SaveOrShowErrorLambda extends Lambda<Unit> implements Function1<ArrayList<FunSensitiiveWord>, Unit> {
   public final LikeEditProfilleActivity activity;

   public SaveOrShowErrorLambda(LikeEditProfilleActivity activity) {
      super(1);
      this.activity = activity;
   }

   @Override
   public Unit invoke(ArrayList<FunSensitiiveWord> list) {
      ArrayList items = (ArrayList) list;
      if (items.isEmpty()) {
         LikeEditProfilleActivity activity = this.activity;
         EditProfileApi presenter = (EditProfileApi) activity.presenter;
         // When the presenter is null, nothing is saved and no dialog is shown either.
         if (presenter != null) {
            presenter.requestSaveProfile(activity.buildUserRequest());
         }
      } else {
         this.activity.getAlertDialog().show();
      }

      return Unit.INSTANCE;
   }
}
