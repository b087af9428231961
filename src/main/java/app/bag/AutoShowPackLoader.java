/*
 * Handles a gift-pack list response for the auto-show flow by refilling the shared
 * GiftPackAutoShower.preLoadPacks with the packs whose id equals the one captured at construction,
 * then logging whether any were found. A null response does nothing and leaves the shared list as
 * it was. tryAutoShowGiftPack reads that list afterwards, so the dialog can only be offered after
 * this loader has put packs into it.
 */
package app.bag;

import app.common.view.CommonHelpers;
import app.util.Logger2;

import com.melvalia.xmeet.bean.FunGiftPacksResponse;
import com.melvalia.xmeet.bean.LikeGiftPPack;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AutoShowPackLoader extends Lambda implements Function1 {
    public final int $packId;

    @Override
    public Object invoke(Object o) {
        FunGiftPacksResponse favor = (FunGiftPacksResponse) o;
        if (favor != null) {
            int packId = this.$packId;
            // Packs that were already purchased are not offered again
            if (!favor.getPurchaseLimit()) {
                ArrayList<LikeGiftPPack> giftPacks = favor.getGiftPacks();
                ArrayList<LikeGiftPPack> list = giftPacks == null ? new ArrayList<>() : giftPacks;
                // Clearing first means the list holds only matches from this response; for
                // example, packs with ids 5, 7 and 5 and a packId of 5 leave two entries.
                GiftPackAutoShower.preLoadPacks.clear();
                for (LikeGiftPPack pack : list) {
                    if (pack.getPackId() == packId) {
                        GiftPackAutoShower.preLoadPacks.add(pack);
                    }
                }
            }
            if (GiftPackAutoShower.preLoadPacks.isEmpty()) {
                Logger2.Companion.logInfo("about_gift",
                        "\u5f00\u59cb\u62c9\u53d6\u793c\u5305\u81ea\u52a8\u5f39\u51fa\u6210\u529f\uff0c\u5bf9\u5e94\u793c\u7269\u793c\u5305"
                        + packId
                        + "\u4e0d\u5b58\u5728\uff0c\u8bf7\u770b\u540e\u4ed6\u662f\u5426\u914d\u4e86\u8be5\u793c\u5305id");
            } else {
                Logger2.Companion.logInfo("about_gift",
                        CommonHelpers.newBuilder("\u5f00\u59cb\u62c9\u53d6\u793c\u7269\u793c\u5305\u81ea\u52a8\u5f39\u51fa\u6210\u529f \u662f\u5426\u8d2d\u4e70\u8fc7:")
                        .append(favor.getPurchaseLimit()).toString());
            }
        }
        return Unit.INSTANCE;
    }

    public AutoShowPackLoader(int packId) {
        super(1);
        $packId = packId;
    }
}
