/*
 * Stacks two FunSvggaView layers in a FrameLayout, sized in sp. The bottom layer, 47 by 30sp, sits
 * at the top-start corner and is added first. The top layer, 47 by 27sp, is centred horizontally
 * and pushed 20sp down, so it spans 20 to 47sp vertically, overlaps the bottom layer's lower 10sp
 * and draws above it.
 */
package com.melvalia.xmeet.chat.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.util.BuyDialog;

public final class LikGiftSvggaView extends FrameLayout {
    public FunSvggaView topView;
    public FunSvggaView bottomView;

    public LikGiftSvggaView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.topView = new FunSvggaView(context, null, 0, 6);
        this.bottomView = new FunSvggaView(context, null, 0, 6);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(BuyDialog.Companion.spToPx(context, 47.0F), BuyDialog.Companion.spToPx(context, 30.0F));
        this.addView(this.bottomView, params);
        params = new FrameLayout.LayoutParams(BuyDialog.Companion.spToPx(context, 47.0F), BuyDialog.Companion.spToPx(context, 27.0F));
        params.gravity = 1;
        params.topMargin = BuyDialog.Companion.spToPx(context, 20.0F);
        this.addView(this.topView, params);
    }

}
