/*
 * Serves as the success callback of a gift-pack fetch: it collects every pack whose id equals the
 * value in the IntRef, logs each match, logs a notice when none match, and hands the new list to
 * onLoaded. Unlike AutoShowPackLoader, it builds its own list, leaves
 * GiftPackAutoShower.preLoadPacks untouched, and calls onLoaded even for a null response.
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
import kotlin.jvm.internal.Ref;

public final class GiftPackFilter extends Lambda implements Function1 {
    /**
     * The id is read from the IntRef when invoke runs, so changing element after construction
     * changes which packs match.
     */
    public final Ref.IntRef $packId;
    public final Function1<ArrayList<LikeGiftPPack>, Unit> $onLoaded;

    @Override
    public Object invoke(Object o) {
        FunGiftPacksResponse t = (FunGiftPacksResponse) o;
        ArrayList<LikeGiftPPack> favors = new ArrayList<>();
        ArrayList<LikeGiftPPack> giftPacks;
        // A null response or null pack list is treated as empty, so onLoaded receives an empty
        // list.
        if (t == null || (giftPacks = t.getGiftPacks()) == null) {
            giftPacks = new ArrayList<>();
        }
        for (LikeGiftPPack pack : giftPacks) {
            if (pack.getPackId() == $packId.element) {
                favors.add(pack);
                Logger2.Companion.logInfo("about_gift",
                        "\u5f00\u59cb\u62c9\u53d6\u793c\u7269 \u793c\u7269\u793c\u5305:" + pack);
            }
        }
        if (favors.isEmpty()) {
            CommonHelpers.appendAndLog(
                    CommonHelpers.newBuilder("\u5f00\u59cb\u62c9\u53d6\u793c\u7269\u6210\u529f\uff0c\u5bf9\u5e94\u793c\u7269\u793c\u5305"),
                    $packId.element,
                    "\u4e0d\u5b58\u5728\uff0c\u8bf7\u770b\u540e\u4ed6\u662f\u5426\u914d\u4e86\u8be5\u793c\u5305id",
                    "about_gift");
        }
        $onLoaded.invoke(favors);
        return Unit.INSTANCE;
    }

    /** For callers holding the pack id as a plain number. */
    public GiftPackFilter(int packId, Function1<? super ArrayList<LikeGiftPPack>, Unit> onLoaded) {
        this(intRef(packId), onLoaded);
    }

    /**
     * Wraps the plain id so that both constructors fill the same field type.
     */
    private static Ref.IntRef intRef(int value) {
        Ref.IntRef ref = new Ref.IntRef();
        ref.element = value;
        return ref;
    }

    public GiftPackFilter(Ref.IntRef packId, Function1<? super ArrayList<LikeGiftPPack>, Unit> onLoaded) {
        super(1);
        $packId = packId;
        $onLoaded = (Function1<ArrayList<LikeGiftPPack>, Unit>) (Function1) onLoaded;
    }
}
