/*
 * Click handler that sends any click on its view to the square activity's onBackPressed, so that
 * click and the system back key run the same code.
 */
package app.likedetail.anim;

import android.view.View;

import com.melvalia.xmeet.square.ui.activity.FunNewSkinUserMomenntSquareActivity;

public final class BackClickListener implements View.OnClickListener {
   public final FunNewSkinUserMomenntSquareActivity activity;

   public BackClickListener(FunNewSkinUserMomenntSquareActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      FunNewSkinUserMomenntSquareActivity activity = this.activity;
      activity.onBackPressed();
   }
}
