/*
 * Click listener that resets the activity's msv_car animation view and then hides it.
 */
package decoration.ui;

import android.view.View;

import app.res2.ViewIds;

import com.melvalia.xmeet.chat.ui.FunSvggaView;
import com.melvalia.xmeet.de.LikeNewDecorationSStoreActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * 隐藏 SVGA 动画点击监听器
 *
 * 用于隐藏 SVGA 动画并重置状态
 */
public final class HideSvgaClickListener implements View.OnClickListener {
    public final LikeNewDecorationSStoreActivity activity;

    public HideSvgaClickListener(LikeNewDecorationSStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        // The view is reset before hiding; GONE, unlike INVISIBLE, also frees its space in the
        // layout.
        Intrinsics.checkNotNullParameter(this.activity, "this$0");
        ((FunSvggaView) this.activity._$_findCachedViewById(ViewIds.msv_car)).reset();
        ((FunSvggaView) this.activity._$_findCachedViewById(ViewIds.msv_car)).setVisibility(View.GONE);
    }

}
