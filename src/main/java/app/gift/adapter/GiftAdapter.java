/*
 * Binds each gift entry to the row layout given to the base adapter. It loads the gift image, sets
 * the gift name and formats the gift count as text.
 */
package app.gift.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.funme.lite.R;
import com.melvalia.xmeet.bean.MeetGiftDto;

import app.moment.model.CommonAdapter;
import app.moment.model.CommonViewHolder;
import app.chat.callback.ChatHelperKt;
import app.common.view.CommonHelpers;

import kotlin.jvm.internal.Intrinsics;

import java.math.BigDecimal;
import java.math.MathContext;

/**
 * 礼物列表Adapter
 */
public final class GiftAdapter extends CommonAdapter {
 public GiftAdapter(Context context) {
  super(context, R.layout.km, null, null, null, 28);
  Intrinsics.checkNotNullParameter(context, "context");
 }

 @Override
 public void onBindItem(CommonViewHolder viewHolder, Object item, int position) {
  MeetGiftDto bean = (MeetGiftDto) item;
  Intrinsics.checkNotNullParameter(viewHolder, "holder");
  Intrinsics.checkNotNullParameter(bean, "bean");
  ChatHelperKt.loadImage((ImageView) viewHolder.findView(R.id.h5), bean.getGiftImage(), null, false, 6);
  viewHolder.setText2(R.id.alf, bean.getGiftName());
  // Counts below 10000 are passed to a helper with the "x " prefix as whole numbers. From 10000
  // up, the count is divided by 1000 and rounded half-up to one decimal. So 12345 becomes "x
  // 12.3k", 15960 becomes "x 16.0k" and 10000 becomes "x 10.0k".
  int amount = bean.getGiftAmount();
  String amountText;
  if (amount < 10000) {
   amountText = CommonHelpers.concatStringInt("x ", amount);
  } else {
   BigDecimal temp = new BigDecimal(((double) amount) / 1000.0, MathContext.UNLIMITED);
   BigDecimal scale = temp.setScale(1, 4);
   Intrinsics.checkNotNullExpressionValue(scale, "temp.setScale(1, BigDecimal.ROUND_HALF_UP)");
   amountText = "x " + scale + "k";
  }
  viewHolder.setText2(R.id.al5, amountText);
 }
}
