/*
 * On click, hands its LikeBottomAddsDetail to the owner RewardAdapter's onItemClick. The handler
 * is looked up at click time rather than at construction, and when no handler is set the tap is
 * ignored.
 */
package app.ads.launcher;

import android.view.View;

import com.melvalia.xmeet.bean.LikeBottomAddsDetail;

import kotlin.jvm.functions.Function1;

public final class BottomAdTapListener implements View.OnClickListener {

    public final RewardAdapter owner;
    public final LikeBottomAddsDetail bean;

    public BottomAdTapListener(RewardAdapter owner, LikeBottomAddsDetail bean) {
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
