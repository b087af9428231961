/*
 * Lazy factory that returns the shared SoundPlayer instance, so the voice screen uses the same
 * player as any other caller of getInstance.
 */
package com.melvalia.xmeet.edit.ui;

import app.chat.util.SoundPlayer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PlayerFactory extends Lambda implements Function0 {
    public static final PlayerFactory INSTANCE = new PlayerFactory();

    public PlayerFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        SoundPlayer.Companion companion = SoundPlayer.Companion;
        return SoundPlayer.getInstance();
    }
}
