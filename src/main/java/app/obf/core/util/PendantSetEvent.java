package app.obf.core.util;

public final class PendantSetEvent {
    /**
     * Both arguments go to i.u.oo.e_2.ooO but are never stored, so instances carry no data.
     */
    public PendantSetEvent(String userId, String pendant) {
        i.u.oo.e_2.ooO(userId, "userId");
        i.u.oo.e_2.ooO(pendant, "pendant");
    }
}
