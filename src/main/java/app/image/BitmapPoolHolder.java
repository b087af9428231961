package app.image;

public final class BitmapPoolHolder {

    public static final BitmapPoolHolder INSTANCE = null;
    public static final kotlin.Lazy poolLazy = kotlin.LazyKt.lazy(PoolInitializer.INSTANCE);

    /**
     * Returns the value held by poolLazy, which PoolInitializer supplies as a new Gson.
     */
    public static final com.google.gson.Gson getPool() {
        return (com.google.gson.Gson) poolLazy.getValue();
    }

    /** getPool under the name the ad store calls. */
    public static final com.google.gson.Gson gson() {
        return getPool();
    }
}
