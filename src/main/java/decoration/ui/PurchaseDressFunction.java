/*
 * Buys a dress from the store screen. It takes a dress id, currency type, amount and discount, and
 * sends the purchase as an asset-deduction request through the activity's view model.
 */
package decoration.ui;

import com.melvalia.xmeet.bean.FunPurchaseDress;
import com.melvalia.xmeet.bean.MeetDeductAsseetsRequest;
import com.melvalia.xmeet.de.DecorationStoreViewModel;
import com.melvalia.xmeet.de.LikeNewDecorationSStoreActivity;

import app.chat.callback.ChatHelperKt;
import app.friend.UserProfile;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Objects;

/**
 * Lambda替代类：购买装饰品
 */
public final class PurchaseDressFunction extends Lambda<Unit> implements Function4<Long, String, Integer, Float, Unit> {
    public final LikeNewDecorationSStoreActivity activity;
    
    public PurchaseDressFunction(LikeNewDecorationSStoreActivity activity) {
        super(4);
        this.activity = activity;
    }
    
    @Override
    public Unit invoke(Long dressIdArg, String currencyArg, Integer amountArg, Float discountArg) {
        // Each boxed argument is unboxed here, so a null id, amount or discount throws before any
        // request is built.
        long dressId = dressIdArg.longValue();
        String currencyType = currencyArg;
        int defaultAmount = amountArg.intValue();
        float discount = discountArg.floatValue();
        Intrinsics.checkNotNullParameter(currencyType, "currencyType");
        // The view model must be non-null, since its dress service sends the request.
        DecorationStoreViewModel viewModel = activity.getViewModel();
        Objects.requireNonNull(viewModel);
        Intrinsics.checkNotNullParameter(currencyType, "currencyType");
        // The request holds only the dress id and is sent with the current user's id. The amount,
        // currency and discount go only to the two callbacks built here, not into the request.
        ChatHelperKt.executeRequest(viewModel.dressService.deductAssets(new MeetDeductAsseetsRequest(15, null, null, null, null, null, null, null, null, new FunPurchaseDress(dressId), null, null, null, 7678, null), UserProfile.companion.getUserProfile().getUserId6()), viewModel, true, new BalanceUpdateCallback(viewModel, defaultAmount, currencyType, discount), new StoreValueLambda(viewModel, currencyType));
        return Unit.INSTANCE;
    }
}
