/*
 * A one-argument callback that ignores its argument and returns Unit, for results that need no
 * handling; one shared INSTANCE is provided.
 */
package app.chat.util;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class IgnoreResultAction extends Lambda implements Function1 {
    public static final IgnoreResultAction INSTANCE = new IgnoreResultAction();
    public IgnoreResultAction() {
        super(1);
    }


    @Override
    public Object invoke(Object obj) {
        return Unit.INSTANCE;
    }
}
