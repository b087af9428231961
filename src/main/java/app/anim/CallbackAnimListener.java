/*
 * Adapts a Kotlin no-argument lambda to an animator listener, invoking it at each animation end; a
 * null lambda leaves only the base class call.
 */
package app.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CallbackAnimListener extends AnimatorListenerAdapter {

    public final Function0<Unit> onEnd;

    public CallbackAnimListener(Function0<Unit> onEnd) {
        super();
        this.onEnd = onEnd;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        if( onEnd != null ){
            onEnd.invoke();
        }
    }
}
