/*
 * Callback for a fresh FunDressResponse. It posts the response as the page's goods, then stores it
 * as JSON under the same per-page key that DressLoadLambda reads back. The constructor takes the
 * view model first and the index second, the reverse of DressLoadLambda.
 */
package decoration.ui;

import com.melvalia.xmeet.bean.FunDressResponse;
import com.melvalia.xmeet.de.DecorationStoreViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.MutablePropertyReference0Impl;
import kotlin.reflect.KProperty;

import app.common.view.CommonHelpers;
import com.app.core.util.GsonUtil;
import app.util.CacheValueDelegate;

public final class DressSaveLambda extends Lambda implements Function1 {
    /**
     * Mutable reference because the cache delegate is written through setValue here.
     */
    public static final KProperty<Object>[] $$delegatedProperties = new KProperty[]{new MutablePropertyReference0Impl(DecorationStoreViewModel.class, "dressJson", "<v#0>", 0)};
    public final DecorationStoreViewModel viewModel;
    public final int index;

    public DressSaveLambda(DecorationStoreViewModel viewModel, int index) {
        super(1);
        this.viewModel = viewModel;
        this.index = index;
    }

    @Override
    public Object invoke(Object obj) {
        FunDressResponse funDressResponse = (FunDressResponse) obj;
        // Goods are posted before caching, so a failure while serializing still leaves the page
        // filled.
        DecorationStoreViewModel.postFilteredGoods(this.viewModel, this.index, funDressResponse);
        // Cache the response so it can be reused when the server reports no changes
        CacheValueDelegate cacheValueDelegate = new CacheValueDelegate<>(CommonHelpers.newBuilderString("dress_goods_").append(this.index + 1).toString(), "");
        String json = GsonUtil.gson().toJson(funDressResponse);
        cacheValueDelegate.setValue($$delegatedProperties[0], json);
        return Unit.INSTANCE;
    }
}
