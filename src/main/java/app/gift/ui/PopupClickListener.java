/*
 * Opens the pager's shared popup as a dropdown under the filter row, offset 10 px down. Reading
 * popup$delegate here creates the popup if the page has not already done so.
 */
package app.gift.ui;

import android.view.View;
import android.widget.LinearLayout;

import app.bag.GiftPackPopup;

import kotlin.jvm.internal.Intrinsics;

public final class PopupClickListener implements View.OnClickListener {
   public final GiftPagerAdapter pager;
   public final LinearLayout anchor;

   @Override
   public final void onClick(View view) {
      GiftPagerAdapter pager1 = this.pager;
      LinearLayout anchor1 = this.anchor;
      Intrinsics.checkNotNullParameter(pager1, "this$0");
      ((GiftPackPopup) pager1.popup$delegate.getValue()).showAsDropDown(anchor1, 0, 10);
   }

   public PopupClickListener(GiftPagerAdapter pager, LinearLayout anchor) {
      this.pager = pager;
      this.anchor = anchor;
   }
}
