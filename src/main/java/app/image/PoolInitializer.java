/*
 * Zero-argument function that builds a new Gson each time it is invoked; BitmapPoolHolder passes
 * INSTANCE to kotlin's lazy.
 */
package app.image;

import kotlin.jvm.functions.Function0;

public final class PoolInitializer extends kotlin.jvm.internal.Lambda implements Function0 {

    public static final PoolInitializer INSTANCE = new PoolInitializer();

    @Override
    public Object invoke() {
        return new com.google.gson.Gson();
    }

    public PoolInitializer() {
        // Declares an arity of zero.
        super(0);
    }
}
