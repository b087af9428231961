/*
 * Takes a list of exchange responses and stores on the Wallet the rate of the first entry that
 * converts "integral" into "dollar". A null list, or a list with no match, leaves the wallet
 * untouched. A match is logged under "user_info" before setExchange is called.
 */
package app.friend;

import app.common.view.CommonHelpers;
import app.util.ViewExtKt;

import com.melvalia.xmeet.bean.LikeExchangeResponse;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ExchangeRateUpdater extends Lambda<Unit> implements Function1<List<LikeExchangeResponse>, Unit> {
    public final Wallet store;

    public ExchangeRateUpdater(Wallet wallet) {
        super(1);
        this.store = wallet;
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(List<LikeExchangeResponse> list) {
        if (list != null) {
            Wallet wallet = this.store;
            Iterator<LikeExchangeResponse> it = list.iterator();
            LikeExchangeResponse exchangeRResponse;
            // This is a linear search. The loop breaks at the first entry whose target currency is
            // "dollar" and whose currency is "integral", or sets the result to null at the end of
            // the list. For example, [diamond→dollar, integral→dollar] picks the second entry.
            while (true) {
                if (it.hasNext()) {
                    LikeExchangeResponse next = it.next();
                    if (Intrinsics.areEqual(next.getTargetCurrency(), "dollar") && Intrinsics.areEqual(next.getCurrency(), "integral")) {
                        exchangeRResponse = next;
                        break;
                    }
                } else {
                    exchangeRResponse = null;
                    break;
                }
            }
            if (exchangeRResponse != null) {
                ViewExtKt.logInfoTagged(wallet, "user_info", CommonHelpers.newBuilderString("当前货币：").append(exchangeRResponse.getCurrency()).append(" 兑换目标货币：").append(exchangeRResponse.getTargetCurrency()).append(" 比例为：").append(exchangeRResponse.getExchange()).toString());
                wallet.setExchange(exchangeRResponse.getExchange());
            }
        }
        // Unit is returned in every case, so the caller cannot tell whether a rate was found.
        return Unit.INSTANCE;
    }
}
