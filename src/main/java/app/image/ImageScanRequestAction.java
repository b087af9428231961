/*
 * Given an uploaded image URL, sends a scan request to the server and routes the answer to one
 * two-argument callback. The request body carries the wrapped URL and the scan type, and the scan
 * flag goes as a separate argument. Both handlers are tagged with the raw URL, not the wrapped
 * one, so the caller can tell which image a result belongs to.
 */
package app.image;

import com.melvalia.xmeet.bean.LikeImageScanRequest;

import d.Ooo.OO.api.FunmeApi;
import app.chat.callback.RequestHelper;
import app.network.ApiServiceProvider;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ImageScanRequestAction extends Lambda implements Function1 {
    public final int $scanType;
    public final int $scanFlag;
    public final Function2<Integer, String, Unit> $onResult;

    @SuppressWarnings("unchecked")
    public ImageScanRequestAction(int $scanType, int $scanFlag, Function2<? super Integer, ? super String, Unit> it) {
        super(1);
        this.$scanType = $scanType;
        this.$scanFlag = $scanFlag;
        this.$onResult = (Function2<Integer, String, Unit>) it;
    }

    @Override
    public final Object invoke(Object p1) {
        String url = (String) p1;
        return RequestHelper.subscribeRequest(ApiServiceProvider.getService(FunmeApi.class)
                .scanUserImage(new LikeImageScanRequest(RequestHelper.wrapUrl(url), $scanType), $scanFlag),
                null, false, new ImageScanResultHandler($onResult, url), new ImageScanErrorHandler($onResult, url));
    }
}
