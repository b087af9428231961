/*
 * Error callback for an image scan request. Whatever the server's code, it reports -1 and the
 * scanned URL to the caller; the real code and message go only to the log.
 */
package app.image;

import app.util.Logger2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ImageScanErrorHandler extends Lambda implements Function2 {
    public final Function2<Integer, String, Unit> $onError;
    public final String $errorTag;

    @SuppressWarnings("unchecked")
    public ImageScanErrorHandler(Function2<? super Integer, ? super String, Unit> it, String $errorTag) {
        super(2);
        this.$onError = (Function2<Integer, String, Unit>) it;
        this.$errorTag = $errorTag;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int errorCode = ((Number) p1).intValue();
        String msg = (String) p2;
        // For example, code 500 with message "timeout" gives onError(-1, url) and the log line
        // "timeout errorCode=500".
        this.$onError.invoke(-1, this.$errorTag);
        Logger2.Companion.logError("ImageScan", msg + " errorCode=" + errorCode);
        return Unit.INSTANCE;
    }
}
