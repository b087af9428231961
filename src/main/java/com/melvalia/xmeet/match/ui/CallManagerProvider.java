/*
 * Supplies the shared SoundPlayer as a no-argument Kotlin function, so MatchFragment can give
 * INSTANCE to a lazy delegate and fetch the player only when it is first needed.
 */
package com.melvalia.xmeet.match.ui;

import app.chat.util.SoundPlayer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Provider for the SoundPlayer instance */
public final class CallManagerProvider extends Lambda<SoundPlayer> implements Function0<SoundPlayer> {
    public static final CallManagerProvider INSTANCE = new CallManagerProvider();

    public CallManagerProvider() {
        super(0);
    }

    @Override public SoundPlayer invoke() {
        SoundPlayer.Companion companion = SoundPlayer.Companion;
        return SoundPlayer.getInstance();
    }
}
