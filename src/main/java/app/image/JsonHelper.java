package app.image;

import com.google.gson.Gson;

/**
 * The one Gson the app shares for reading and writing JSON.
 */
public final class JsonHelper {
    private static final Gson GSON = new Gson();

    private JsonHelper() {
    }

    public static Gson getInstance() {
        return GSON;
    }

    public static Gson getGson() {
        return GSON;
    }
}
