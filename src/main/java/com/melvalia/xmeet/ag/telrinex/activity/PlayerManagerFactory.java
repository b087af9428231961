/*
 * Zero-argument function that the activity's playerManager lazy calls once, returning the shared
 * player from SoundPlayer.getInstance().
 */
package com.melvalia.xmeet.ag.telrinex.activity;

import app.chat.util.SoundPlayer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PlayerManagerFactory extends Lambda implements Function0 {
    public static final PlayerManagerFactory INSTANCE = new PlayerManagerFactory();

    @Override
    public Object invoke() {
        return SoundPlayer.getInstance();
    }

    public PlayerManagerFactory() {
        super(0);
    }
}
