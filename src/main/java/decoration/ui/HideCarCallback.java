package decoration.ui;

import com.melvalia.xmeet.chat.ui.FunSvggaView;
import com.melvalia.xmeet.de.LikeNewDecorationSStoreActivity;

import app.res2.ViewIds;
import d.oOoO.o.k_2;

/**
 * Lambda替代类：播放车辆SVGA后隐藏
 */
public final class HideCarCallback implements k_2 {
    public final LikeNewDecorationSStoreActivity activity;
    
    public HideCarCallback(LikeNewDecorationSStoreActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void O(int i, double d) {
    }

    @Override
    public void o() {
        ((FunSvggaView) activity._$_findCachedViewById(ViewIds.msv_car)).setVisibility(8);
    }

    @Override
    public void oO() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void oo() {
    }
}
