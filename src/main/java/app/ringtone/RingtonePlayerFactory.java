/*
 * Kotlin function object that builds a new RingtonePlayer. Its single shared INSTANCE is the
 * initializer handed to LazyKt.lazy.
 */
package app.ringtone;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RingtonePlayerFactory extends Lambda<RingtonePlayer> implements Function0<RingtonePlayer> {
    public static final RingtonePlayerFactory INSTANCE = new RingtonePlayerFactory();

    public RingtonePlayerFactory() {
        // Arity 0: the function takes no arguments.
        super(0);
    }

    @Override
    public RingtonePlayer invoke() {
        return new RingtonePlayer();
    }
}
