/*
 * Hides the car animation view on the decoration screen once its SVGA playback finishes. Start,
 * step, pause and repeat events do nothing, so the view stays shown while it plays.
 */
package decoration.ui;

import com.melvalia.xmeet.chat.ui.FunSvggaView;
import com.melvalia.xmeet.de.FunNewDecoratiionActivity;

import app.res2.ViewIds;
import com.opensource.svgaplayer.SVGACallback;

/**
 * Lambda替代类：播放车辆SVGA后隐藏
 */
public final class CarSvgaCallback implements SVGACallback {
    public final FunNewDecoratiionActivity activity;
    
    public CarSvgaCallback(FunNewDecoratiionActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onStep(int i, double d) {
    }

    /**
     * Visibility 8 is View.GONE, so the car view also stops taking layout space.
     */
    @Override
    public void onFinished() {
        ((FunSvggaView) activity._$_findCachedViewById(ViewIds.msv_car)).setVisibility(8);
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onRepeat() {
    }
}
