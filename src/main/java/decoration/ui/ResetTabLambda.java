/*
 * One-argument callback that ignores its argument and sets the view model's page index to 0, so
 * observers of pageIndexData move back to the first page.
 */
package decoration.ui;

import com.melvalia.xmeet.de.DecorationStoreViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ResetTabLambda extends Lambda implements Function1 {
    public final DecorationStoreViewModel viewModel;

    public ResetTabLambda(DecorationStoreViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object obj) {
        this.viewModel.pageIndexData.setValue(Integer.valueOf(0));
        return Unit.INSTANCE;
    }
}
