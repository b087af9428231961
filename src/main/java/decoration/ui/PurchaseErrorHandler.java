/*
 * Error callback for the repurchase request sent from ExpiredDressDialog. It receives a numeric
 * code and a message, dismisses the dialog's loading dialog, and maps the code to a toast or a
 * follow-up action; the message text is never shown.
 */
package decoration.ui;

import android.content.Context;

import d.Ooo.OO.v0.dialog.LoadingDialog;
import app.util.ViewExtKt;
import app.pay.BuyController;

import com.faceunity.nama.ui.ToastUtil;
import com.funme.lite.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PurchaseErrorHandler extends Lambda implements Function2 {
    public final ExpiredDressDialog dialog;

    public PurchaseErrorHandler(ExpiredDressDialog dialog) {
        super(2);
        this.dialog = dialog;
    }

    @Override
    public Object invoke(Object codeObj, Object messageObj) {
        // codeObj must be a Number; its int value drives the switch.
        int code = ((Number) codeObj).intValue();
        String message = (String) messageObj;
        // A null message throws here, before the loading dialog is dismissed.
        Intrinsics.checkNotNullParameter(message, "<anonymous parameter 1>");

        ((LoadingDialog) dialog.loadingDialog.getValue()).dismiss();

        switch (code) {
            case 1003:
                ToastUtil.INSTANCE.showToast(dialog.getContext(),
                        ViewExtKt.getAppString(R.string.x5));
                break;
            // The reaction depends on the first dress's currency: diamond opens the BuyController
            // purchase dialog, integral shows a toast and calls goToStore, and any other currency
            // does nothing.
            case 8001:
                if (Intrinsics.areEqual(dialog.dresses.get(0).getCurrency(), "diamond")) {
                    BuyController buyController = BuyController.INSTANCE;
                    Context context = dialog.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "context");
                    buyController.showBuyDialog(context, 0.0f, 15);
                } else if (Intrinsics.areEqual(dialog.dresses.get(0).getCurrency(), "integral")) {
                    ToastUtil.INSTANCE.showToast(dialog.getContext(),
                            ViewExtKt.getAppString(R.string.afk));
                    Function2 function2 = dialog.goToStore;
                    // goToStore gets the dress type minus one (e.g. type 3 gives 2) plus the
                    // dress's priceId.
                    Integer valueOf = Integer.valueOf(
                            dialog.dresses.get(0).getDressType() - 1);
                    Long valueOf2 = Long.valueOf(dialog.dresses.get(0).getPriceId());
                    function2.invoke(valueOf, valueOf2);
                }
                break;
            // 8010 and 8898 show the same ag4 message.
            case 8010:
                ToastUtil.INSTANCE.showToast(dialog.getContext(),
                        ViewExtKt.getAppString(R.string.ag4));
                break;
            default:
                // Codes not matched above land in this second switch; 8895, 8896 and 8897 share
                // one message, and any unlisted code only has the loading dialog dismissed.
                switch (code) {
                    case 8892:
                        ToastUtil.INSTANCE.showToast(dialog.getContext(),
                                ViewExtKt.getAppString(R.string.ae0));
                        return Unit.INSTANCE;
                    case 8895:
                    case 8896:
                    case 8897:
                        ToastUtil.INSTANCE.showToast(dialog.getContext(),
                                ViewExtKt.getAppString(R.string.agg));
                        return Unit.INSTANCE;
                    case 8898:
                        ToastUtil.INSTANCE.showToast(dialog.getContext(),
                                ViewExtKt.getAppString(R.string.ag4));
                        return Unit.INSTANCE;
                    default:
                        return Unit.INSTANCE;
                }
        }
        return Unit.INSTANCE;
    }
}
