/*
 * Zero-argument Kotlin lambda that hides the loading view in the captured holder by setting it
 * GONE and returns Unit. MomentImageAdapter hands it to CachingImageTarget alongside the cache
 * file.
 */
package app.square.moment.adapter;

import app.moment.model.CommonViewHolder;

import com.funme.lite.R;
import com.melvalia.xmeet.square.ui.view.FunmeMomeentLoadingView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class HideLoadingAction extends Lambda implements Function0 {
    public final CommonViewHolder holder;

    @Override
    public Object invoke() {
        ((FunmeMomeentLoadingView) this.holder.findView(R.id.a6i)).setVisibility(8);
        return Unit.INSTANCE;
    }

    public HideLoadingAction(CommonViewHolder holder) {
        super(0);
        this.holder = holder;
    }
}
