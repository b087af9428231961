/*
 * Supplies MatchUserAdapter's lazy helper with the SoundPlayer singleton; the single INSTANCE is
 * shared, and each invoke returns whatever getInstance yields.
 */
package app.match.list;

import app.chat.util.SoundPlayer;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class SharedHelperProvider extends Lambda implements Function0 {
    public static final SharedHelperProvider INSTANCE = new SharedHelperProvider();

    @Override
    public Object invoke() {
        SoundPlayer.Companion companion = SoundPlayer.Companion;
        return SoundPlayer.getInstance();
    }

    public SharedHelperProvider() {
        super(0);
    }
}
