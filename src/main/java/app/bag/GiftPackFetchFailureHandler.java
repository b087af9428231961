/*
 * Serves as the failure callback of a gift-pack fetch: it logs the error code and message under
 * "about_gift", then calls onLoaded with a new empty list. The caller therefore gets the same
 * callback on failure as on success, where GiftPackFilter passes the matching packs instead.
 */
package app.bag;

import app.common.view.CommonHelpers;

import com.melvalia.xmeet.bean.LikeGiftPPack;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class GiftPackFetchFailureHandler extends Lambda implements Function2 {
    public final Function1<ArrayList<LikeGiftPPack>, Unit> $onLoaded;

    @Override
    public Object invoke(Object rawCode, Object rawMessage) {
        int code = ((Number) rawCode).intValue();
        String s = (String) rawMessage;
        Intrinsics.checkNotNullParameter(s, "s");
        CommonHelpers.logCodeMessage("\u5f00\u59cb\u62c9\u53d6\u793c\u7269\u793c\u5305\u5931\u8d25 ", code, ' ', s,
                "about_gift");
        $onLoaded.invoke(new ArrayList<>());
        return Unit.INSTANCE;
    }

    public GiftPackFetchFailureHandler(Function1<? super ArrayList<LikeGiftPPack>, Unit> onLoaded) {
        super(2);
        $onLoaded = (Function1<ArrayList<LikeGiftPPack>, Unit>) (Function1) onLoaded;
    }
}
