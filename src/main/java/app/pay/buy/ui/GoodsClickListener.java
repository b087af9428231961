package app.pay.buy.ui;

import android.view.View;

import com.melvalia.xmeet.bean.LikeGoodsReesponse;

import kotlin.jvm.functions.Function1;

public final class GoodsClickListener implements View.OnClickListener {
    public final GoodsAdapter owner;
    public final LikeGoodsReesponse bean;

    public GoodsClickListener(GoodsAdapter goodsAdapter, LikeGoodsReesponse likeGoodsReesponse) {
        this.owner = goodsAdapter;
        this.bean = likeGoodsReesponse;
    }

    /**
     * Reads onItemClick at click time, so a callback assigned after binding still applies. When
     * it is null the click does nothing.
     */
    @Override
    public final void onClick(View view) {
        Function1 function = this.owner.onItemClick;
        if (function != null) {
            function.invoke(this.bean);
        }
    }
}
