/*
 * Shares a FunMeExoPlay player through one static weak reference, which does not keep the player
 * alive.
 */
package app.main.core.feature.meet.player;

import com.melvalia.xmeet.player.FunMeExoPlay;

import java.lang.ref.WeakReference;

public final class PlayerHolder {
    public static WeakReference<FunMeExoPlay> current;
}
