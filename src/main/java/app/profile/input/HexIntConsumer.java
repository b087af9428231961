/*
 * Debug IntConsumer that logs each value as Integer.toHexString text, passing the owning
 * InputCharFilter as logDebug's first argument.
 */
package app.profile.input;

import java.util.function.IntConsumer;

import app.util.ViewExtKt;

public final class HexIntConsumer implements IntConsumer {
    public final InputCharFilter owner;

    public HexIntConsumer(InputCharFilter owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(int value) {
        InputCharFilter owner = this.owner;
        // Negative values print in two's complement; for example, -1 logs as ffffffff.
        ViewExtKt.logDebug(owner, Integer.toHexString(value));
    }
}
