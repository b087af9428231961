/*
 * Single-argument callback that ignores its result and writes an info log under the "about_chat"
 * tag when a blacklist action succeeds.
 */
package app.chat.callback;

import app.util.Logger2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Function1 - 拉黑成功回调
 */
public final class BlacklistSuccessAction extends Lambda implements Function1 {

    @Override
    public Object invoke(Object result) {
        Logger2.Companion companion = Logger2.companion;
        Logger2.Companion.logInfo("about_chat", "拉黑成功");
        return Unit.INSTANCE;
    }

    public static final BlacklistSuccessAction INSTANCE = new BlacklistSuccessAction();

    public BlacklistSuccessAction() {
        // Arity 1 tells Lambda that invoke takes one argument.
        super(1);
    }
}
