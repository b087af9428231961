package app.ui.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Ignores both arguments and only refreshes the session.
 */
public final class ConfigCallbackLambda extends Lambda implements Function2 {
    public final UserSession activity;

    @Override  // kotlin.jvm.functions.Function2
    public Object invoke(Object obj, Object obj2) {
        ((Number)obj).intValue();
        Intrinsics.checkNotNullParameter(((String)obj2), "<anonymous parameter 1>");
        UserSession.refresh$default(this.activity, false, 1);
        return Unit.INSTANCE;
    }

    public ConfigCallbackLambda(UserSession userSession) {
        super(2);
        this.activity = userSession;
    }
}
