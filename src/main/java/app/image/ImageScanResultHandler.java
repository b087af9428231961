/*
 * Success callback for an image scan request. It passes the server's result code, or -1 when the
 * response is null, to the caller together with the image URL tag, then logs the code.
 */
package app.image;

import com.melvalia.xmeet.bean.MeetImageScanResponse;

import app.util.Logger2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ImageScanResultHandler extends Lambda<Unit> implements Function1<MeetImageScanResponse, Unit> {
    public final Function2<Integer, String, Unit> $onResult;
    public final String $resultTag;

    @SuppressWarnings("unchecked")
    public ImageScanResultHandler(Function2<? super Integer, ? super String, Unit> it, String $resultTag) {
        super(1);
        this.$onResult = (Function2<Integer, String, Unit>) it;
        this.$resultTag = $resultTag;
    }

    @Override
    public final Unit invoke(MeetImageScanResponse it) {
        // -1 is also what ImageScanErrorHandler reports, so the caller sees a null response and a
        // failed request the same way.
        this.$onResult.invoke(it != null ? it.getResult() : -1, this.$resultTag);
        Logger2.Companion.logInfo("ImageScan", "result = " + (it != null ? Integer.valueOf(it.getResult()) : null));
        return Unit.INSTANCE;
    }
}
