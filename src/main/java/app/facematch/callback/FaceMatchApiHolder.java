package app.facematch.callback;

import i.b_2;
import i.c_2;

/**
 * Static holder only; Companion is always null.
 */
public final class FaceMatchApiHolder {
    public static final FaceMatchApiHolder Companion = null;
    /**
     * Result of c_2.O applied to FaceMatchApiFactory.INSTANCE.
     */
    public static final b_2 service = c_2.O(FaceMatchApiFactory.INSTANCE);
}
