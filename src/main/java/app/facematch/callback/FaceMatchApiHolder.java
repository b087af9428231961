/*
 * A Kotlin lazy yields one face-match service, built on the first getValue call in the default
 * synchronized mode.
 */
package app.facematch.callback;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class FaceMatchApiHolder {
    public static final FaceMatchApiHolder Companion = null;
    /**
     * Result of LazyKt.lazy applied to FaceMatchApiFactory.INSTANCE.
     */
    public static final Lazy service = LazyKt.lazy(FaceMatchApiFactory.INSTANCE);
}
