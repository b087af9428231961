/*
 * Supplies a new ConversationAdapter2 on each invoke, as a shared no-argument function for lazy
 * initialization.
 */
package app.chat.holder;

import app.conversation.list.ConversationAdapter2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AdapterFactory extends Lambda implements Function0 {
    public static final AdapterFactory INSTANCE = new AdapterFactory();

    public AdapterFactory() {
        // Arity 0 matches Function0's no-argument invoke.
        super(0);
    }

    @Override
    public final ConversationAdapter2 invoke() {
        return new ConversationAdapter2();
    }
}
