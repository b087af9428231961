/*
 * Click listener for one bottom reward item that passes its bean to the owning RewardAdapter's
 * onItemClick function. The function is read when the click happens, so a handler set after
 * binding is still used. A null handler makes the click do nothing.
 */
package app.ads.launcher;

import android.view.View;

import com.melvalia.xmeet.bean.LikeBottomAddsDetail;

import kotlin.jvm.functions.Function1;

public final class BottomAdClickListener implements View.OnClickListener {

    public final RewardAdapter owner;
    public final LikeBottomAddsDetail bean;

    public BottomAdClickListener(RewardAdapter owner, LikeBottomAddsDetail bean) {
        this.owner = owner;
        this.bean = bean;
    }

    @Override
    public final void onClick(View view) {
        RewardAdapter adapter = this.owner;
        LikeBottomAddsDetail detail = this.bean;
        Function1 onItemClick = adapter.onItemClick;
        if (onItemClick != null) {
            onItemClick.invoke(detail);
        }

    }

}
