/*
 * A selectable cell that shows a price text and a tag icon and carries the goods object it stands
 * for. Selection is shown only through the price TextView's selected state, so any selected look
 * comes from that view's state-based drawables or colors. The goods object is stored as given and
 * is not used to fill in the price text.
 */
package com.melvalia.xmeet.pay.view.newUser;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.funme.lite.R;
import com.melvalia.xmeet.bean.LikeGoodsReesponse;

import kotlin.jvm.internal.Intrinsics;

/**
 * （价格+盒子） 可选中
 */
public final class FunmeUserTaagView extends FrameLayout {

    public final TextView priceText;
    public final ImageView tagIcon;
    public LikeGoodsReesponse goods;

    public FunmeUserTaagView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.mr, this);

        View findViewById = findViewById(R.id.apd);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.tv_price1)");
        priceText = (TextView) findViewById;

        View findViewById2 = findViewById(R.id.y_);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(R.id.iv_tag)");
        tagIcon = (ImageView) findViewById2;
    }

    /**
     * Reads the price back from the displayed text, so it returns whatever string was last shown,
     * formatting included, rather than a number.
     */
    public final String getPrice() {
        return priceText.getText().toString();
    }

    /**
     * Only the price text's selected flag changes; the icon and this view keep their own state.
     */
    public final void setSelect(boolean select) {
        priceText.setSelected(select);
    }


    public final LikeGoodsReesponse getGoods() {
        return this.goods;
    }


    public final void setGoods(LikeGoodsReesponse goods) {
        this.goods = goods;
    }



}
