/*
 * Two-argument callback that publishes its first argument as the view model's page index. The
 * second argument is ignored, and any Number works since only intValue is read.
 */
package decoration.ui;

import com.melvalia.xmeet.de.DecorationStoreViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class TabSelectLambda extends Lambda implements Function2 {
    public final DecorationStoreViewModel viewModel;

    public TabSelectLambda(DecorationStoreViewModel viewModel) {
        super(2);
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        int index = ((Number) obj).intValue();
        this.viewModel.pageIndexData.setValue(Integer.valueOf(index));
        return Unit.INSTANCE;
    }
}
