/*
 * Two-argument callback that acts only when its first argument is the integer 304. It then reads
 * the goods JSON cached for one store page, parses it with Gson into a FunDressResponse and posts
 * it to the view model as that page's goods. Any other code does nothing. It reads the same key
 * that DressSaveLambda writes, so it can only restore what an earlier save stored.
 */
package decoration.ui;

import com.melvalia.xmeet.bean.FunDressResponse;
import com.melvalia.xmeet.de.DecorationStoreViewModel;

import java.lang.reflect.Type;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference0Impl;
import kotlin.reflect.KProperty;

import app.common.view.CommonHelpers;
import com.app.core.util.GsonUtil;
import app.util.CacheValueDelegate;

public final class DressLoadLambda extends Lambda implements Function2 {
    /**
     * Property reference passed to the cache delegate's getValue; it names the view model's
     * dressJson property.
     */
    public static final KProperty<Object>[] $$delegatedProperties = new KProperty[]{new PropertyReference0Impl(DecorationStoreViewModel.class, "dressJson", "<v#1>", 0)};
    public final int index;
    public final DecorationStoreViewModel viewModel;

    public DressLoadLambda(int index, DecorationStoreViewModel viewModel) {
        super(2);
        this.index = index;
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Only the first argument is used; the second is ignored.
        int code = ((Number) obj).intValue();
        // Not modified: fall back to the cached response
        if (code == 304) {
            // The key is one-based: page index 0 reads dress_goods_1.
            CacheValueDelegate cacheValueDelegate = new CacheValueDelegate<>(CommonHelpers.newBuilderString("dress_goods_").append(this.index + 1).toString(), "");
            Type type = new DressResponseType().getType();
            FunDressResponse funDressResponse = (FunDressResponse) GsonUtil.gson().fromJson((String) cacheValueDelegate.getValue($$delegatedProperties[0]), type);
            DecorationStoreViewModel.postFilteredGoods(this.viewModel, this.index, funDressResponse);
        }
        return Unit.INSTANCE;
    }
}
