/*
 * Click handler built for one bound entry that reports that entry to the adapter's listener. The
 * listener is read at click time, so it can be assigned after binding, and a null listener makes
 * the click do nothing.
 */
package app.gift.ui;

import android.view.View;

import app.bag.GiftPackListener;

import kotlin.jvm.internal.Intrinsics;

public final class BackpackClickListener implements View.OnClickListener {
   public final BackpackAdapter adapter;
   public final GiftPackListener item;

   @Override
   public final void onClick(View view) {
      BackpackAdapter adapter1 = this.adapter;
      GiftPackListener backPack = this.item;
      Intrinsics.checkNotNullParameter(adapter1, "this$0");
      Intrinsics.checkNotNullParameter(backPack, "$backPack");
      BackpackAdapter.ItemClickListener listener = adapter1.listener;
      if(listener != null) {
         listener.onItemClick(backPack);
      }

   }

   public BackpackClickListener(BackpackAdapter adapter, GiftPackListener item) {
      this.adapter = adapter;
      this.item = item;
   }
}
