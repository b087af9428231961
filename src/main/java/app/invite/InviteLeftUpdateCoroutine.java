package app.invite;

import com.melvalia.xmeet.fs.FunNewSkinFemaleSeettingActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The coroutine block that the female settings screen launches: it runs upDataInviteLeft on that
 * screen, which fills the remaining-invites label. The completion passed at construction is not
 * used; the coroutine's own continuation is the one invoke receives.
 */
public final class InviteLeftUpdateCoroutine implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final FunNewSkinFemaleSeettingActivity activity;

    public InviteLeftUpdateCoroutine(FunNewSkinFemaleSeettingActivity activity, Continuation<?> completion) {
        this.activity = activity;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return InviteLeftUpdateCoroutineKt.upDataInviteLeft(this.activity, continuation);
    }
}
