/*
 * Two-argument callback that ignores its code and message and refreshes the UserSession it was
 * built with.
 */
package app.ui.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ConfigCallbackLambda extends Lambda implements Function2 {
    public final UserSession activity;

    @Override  // kotlin.jvm.functions.Function2
    public Object invoke(Object code, Object message) {
        ((Number)code).intValue();
        // A message that is not a String, or is null, throws here before the refresh runs.
        Intrinsics.checkNotNullParameter(((String)message), "<anonymous parameter 1>");
        UserSession.refresh$default(this.activity, false, 1);
        return Unit.INSTANCE;
    }

    public ConfigCallbackLambda(UserSession session) {
        super(2);
        this.activity = session;
    }
}
