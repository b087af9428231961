/*
 * One-argument callback that drops the Integer it receives and calls openMomentSquare on the user
 * profile activity it holds.
 */
package app.profile.ui;

import com.melvalia.xmeet.profile.ui.FunNewSkinUserProofileActivity;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RefreshProfileAction extends Lambda<Unit> implements Function1<Integer, Unit> {

    public final FunNewSkinUserProofileActivity activity;

    public RefreshProfileAction(FunNewSkinUserProofileActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override  // kotlin.jvm.functions.Function1
    public Unit invoke(Integer num) {
        // Unboxing a null argument throws here, and the screen is then never opened.
        num.intValue();

        this.activity.openMomentSquare();
        return Unit.INSTANCE;
    }
}
