/*
 * Zero-argument callback that makes the msv_car animation view of a FunNewDecoratiionActivity
 * visible and returns Unit.
 */
package decoration.ui;

import android.view.View;

import com.melvalia.xmeet.chat.ui.FunSvggaView;
import com.melvalia.xmeet.de.FunNewDecoratiionActivity;

import app.res2.ViewIds;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ShowCarLambda extends Lambda implements Function0 {
    public final FunNewDecoratiionActivity activity;

    @Override
    public Object invoke() {
        FunNewDecoratiionActivity this_ = this.activity;
        // Find the view using the cache function
        View carView = this_._$_findCachedViewById(ViewIds.msv_car);
        // The view must be a FunSvggaView or the cast throws; if it is not found, setVisibility
        // throws NullPointerException.
        FunSvggaView svgaView = (FunSvggaView) carView;
        // 0 is View.VISIBLE.
        svgaView.setVisibility(0);

        return Unit.INSTANCE;
    }

    public ShowCarLambda(FunNewDecoratiionActivity decoration) {
        super(0);
        this.activity = decoration;
    }
}
