package app.image;

public final class BitmapPoolHolder {

    public static final BitmapPoolHolder INSTANCE = null;
    public static final i.b_2 poolLazy = i.c_2.O(PoolInitializer.INSTANCE);

    /**
     * Returns the value held by poolLazy, which PoolInitializer supplies as a new b0.
     */
    public static final d.OoO.oO.b0 getPool() {
        return (d.OoO.oO.b0) poolLazy.getValue();
    }
}
