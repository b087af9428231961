/*
 * Zero-argument function used as the initializer of UserTipsRecorder's lazy JSON converter. invoke
 * returns the result of BitmapPoolHolder.getPool(), which UserTipsRecorder casts to Gson.
 */
package app.chat.tips;

import app.image.BitmapPoolHolder;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class GsonProvider extends Lambda implements Function0 {

    public final static GsonProvider instance = new GsonProvider();

    public GsonProvider() {
        super(0);
    }

    public Object invoke() {
        // 提供Gson实例
        return BitmapPoolHolder.getPool();
    }
}
