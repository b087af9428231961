/*
 * Handles a failed translation request for FunTransllateView. It logs the failure, shows a short
 * toast (R.string.om) and puts the view back in state 0.
 */
package app.chat.widget;

import android.widget.Toast;

import com.funme.lite.R;
import com.melvalia.xmeet.chat.ui.FunTransllateView;

import app.chat.util.ChatEventTracker;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TranslateFailureCallback extends Lambda implements Function2 {
    public final FunTransllateView translateView;

    public TranslateFailureCallback(FunTransllateView funTransllateView) {
        super(2);
        this.translateView = funTransllateView;
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object code, Object obj) {
        // Only the second argument is used, and it must be a non-null String, otherwise the cast
        // or the check throws. The first argument is ignored.
        Intrinsics.checkNotNullParameter((String) obj, "it");
        ChatEventTracker.instance.logTransferFail();
        Toast.makeText(this.translateView.getContext(), R.string.om, 0).show();
        this.translateView.updateState(0);
        return Unit.INSTANCE;
    }
}
