/*
 * Makes the car animation view of the decoration store activity visible and returns Unit.
 * HideCarCallback hides the same view when playback ends.
 */
package decoration.ui;

import com.melvalia.xmeet.chat.ui.FunSvggaView;
import com.melvalia.xmeet.de.LikeNewDecorationSStoreActivity;

import app.res2.ViewIds;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Lambda替代类：显示车辆动画
 */
public final class ShowCarFunction extends Lambda<Unit> implements Function0<Unit> {
    public final LikeNewDecorationSStoreActivity activity;
    
    public ShowCarFunction(LikeNewDecorationSStoreActivity activity) {
        super(0);
        this.activity = activity;
    }
    
    /**
     * Visibility 0 is View.VISIBLE. Nothing is loaded or started here.
     */
    @Override
    public Unit invoke() {
        ((FunSvggaView) activity._$_findCachedViewById(ViewIds.msv_car)).setVisibility(0);
        return Unit.INSTANCE;
    }
}
