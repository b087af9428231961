package app.profile.ui;

import com.melvalia.xmeet.profile.ui.FunNewSkinUserProofileActivity;

import i.u.oo.f_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Callback whose argument must be a Number, or the cast throws ClassCastException.
 */
public final class RefreshProfileAction extends f_2 implements Function1 {

    public final FunNewSkinUserProofileActivity activity;

    public RefreshProfileAction(FunNewSkinUserProofileActivity funNewSkinUserProofileActivity) {
        super(1);
        this.activity = funNewSkinUserProofileActivity;
    }

    @Override  // kotlin.jvm.functions.Function1
    public Object invoke(Object num) {
        ((Number) num).intValue();

        this.activity.openMomentSquare();
        return Unit.INSTANCE;
    }
}
