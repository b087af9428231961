/*
 * Handles the result of a paid message sent from MatchDialog on the path where the sender pays
 * from the wallet balance. On success it shows a toast, sends a deduction request for the matched
 * user and dismisses the dialog. On failure it shows a different toast and leaves the dialog open.
 * In both cases it re-enables the send button that SendClickListener disabled before sending, so
 * the user can tap again.
 */
package app.match.dialog;

import android.widget.ImageView;
import android.widget.Toast;

import com.funme.lite.R;
import com.melvalia.xmeet.bean.FunMessageSpendV2;
import com.melvalia.xmeet.bean.MeetDeductAsseetsRequest;

import app.api.ApiService;
import app.chat.callback.RequestHelper;
import app.chat.util.PaidMessageSender;
import app.friend.UserProfile;
import app.network.ApiServiceProvider;
import app.res2.ViewIds;
import app.util.Logger2;
import app.util.ViewExtKt;

import java.util.ArrayList;

public final class DeductAssetsCallback implements PaidMessageSender.PaidSendCallback {
    public final MatchDialog dialog;

    public DeductAssetsCallback(MatchDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess() {
        Toast.makeText(this.dialog.getContext(), ViewExtKt.getAppString(R.string.asx), 0).show();
        MatchDialog dialog = this.dialog;
        int userId = dialog.userInfo.getUserId();
        Logger2.LogPrinter printer = Logger2.companion;
        Logger2.LogPrinter.logInfo("xx", "男性扣钻石");
        ArrayList<FunMessageSpendV2> list = new ArrayList<>();
        // Adds one spend entry keyed by the matched user's id, and the request below wraps this
        // one-element list.
        list.add(new FunMessageSpendV2(userId, 1, 1));
        // The request does not block: DeductResponseHandler handles the response later, so the
        // dialog is dismissed below without waiting for the deduction to finish.
        RequestHelper.launchRequest$default(ApiServiceProvider.create(ApiService.class)
                .deductAssets(new MeetDeductAsseetsRequest(Integer.valueOf(6), null, null, list),
                UserProfile.Companion.getInstance().getToken()), null, false, DeductResponseHandler.instance, null, 8);
        ((ImageView)this.dialog.findViewById(ViewIds.iv_send)).setEnabled(true);
        this.dialog.dismiss();
    }

    @Override
    public void onFailed() {
        Toast.makeText(this.dialog.getContext(), ViewExtKt.getAppString(R.string.aoo), 0).show();
        ((ImageView)this.dialog.findViewById(ViewIds.iv_send)).setEnabled(true);
    }
}
