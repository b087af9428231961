package app.res;

import com.funme.lite.R;

/**
 * Strings read by the base UI classes.
 */
public final class Strings {
    public static final int network_error = R.string.network_error;

    private Strings() {
    }
}
