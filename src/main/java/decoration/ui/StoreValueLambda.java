/*
 * Two-argument callback that ignores its second argument. It publishes to pageTitleData a Pair of
 * the integer first argument and the payType given at construction, the same (code, string) shape
 * that LikePurchaseObserver switches on.
 */
package decoration.ui;

import com.melvalia.xmeet.de.DecorationStoreViewModel;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class StoreValueLambda extends Lambda implements Function2 {
    public final DecorationStoreViewModel viewModel;
    public final String payType;

    public StoreValueLambda(DecorationStoreViewModel viewModel, String payType) {
        super(2);
        this.viewModel = viewModel;
        this.payType = payType;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        int code = ((Number) obj).intValue();
        this.viewModel.pageTitleData.setValue(new Pair<>(code, this.payType));
        return Unit.INSTANCE;
    }
}
