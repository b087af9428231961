/*
 * Used as the popup's onCancel. It reads the pager's onClose at call time, skips the call when it
 * is null, and returns Unit.
 */
package app.gift.ui;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PopupCloseCallback extends Lambda implements Function0 {
   public final GiftPagerAdapter owner;

   @Override
   public Object invoke() {
      Function0<Unit> function = this.owner.onClose;
      if(function != null) {
         function.invoke();
      }

      return Unit.INSTANCE;
   }

   public PopupCloseCallback(GiftPagerAdapter owner) {
      super(0);
      this.owner = owner;
   }
}
