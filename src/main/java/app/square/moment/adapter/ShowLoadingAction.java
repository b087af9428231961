/*
 * Zero-argument Kotlin function that, when invoked, makes the loading view a6i in its holder
 * visible (0 is View.VISIBLE) and returns Unit. It only shows the view and never hides it.
 */
package app.square.moment.adapter;

import com.funme.lite.R;
import com.melvalia.xmeet.square.ui.view.FunmeMomeentLoadingView;

import app.moment.model.CommonViewHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ShowLoadingAction extends Lambda<Unit> implements Function0<Unit> {
    public final CommonViewHolder holder;

    public ShowLoadingAction(CommonViewHolder holder) {
        super(0);
        this.holder = holder;
    }

    @Override
    public Unit invoke() {
        ((FunmeMomeentLoadingView) this.holder.findView(R.id.a6i)).setVisibility(0);
        return Unit.INSTANCE;
    }
}
