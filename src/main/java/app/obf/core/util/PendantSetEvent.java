package app.obf.core.util;

public final class PendantSetEvent {
    /**
     * Both arguments go to Intrinsics.checkNotNullParameter but are never stored, so instances carry no data.
     */
    public PendantSetEvent(String userId, String pendant) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(userId, "userId");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pendant, "pendant");
    }
}
