/*
 * Runs after a purchase from the expired-dress dialog. It closes the loading dialog, shows a
 * success toast, reports a purchase-success tracking event and dismisses the dialog.
 */
package decoration.ui;

import com.faceunity.nama.ui.ToastUtil;
import com.funme.lite.R;
import com.melvalia.xmeet.bean.LikeDeductAssettsResponse;

import app.chat.callback.ChatHelperKt;
import app.common.view.CommonHelpers;
import app.friend.UserProfile;
import d.Ooo.OO.track.BaseTrackData;
import d.Ooo.OO.v0.dialog.LoadingDialog;
import app.main.core.util.common.ResourceUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PurchaseSuccessHandler extends Lambda implements Function1 {
    public final ExpiredDressDialog dialog;

    public Object invoke(Object obj) {
        LikeDeductAssettsResponse response = (LikeDeductAssettsResponse) obj;
        ((LoadingDialog)this.dialog.loadingDialog.getValue()).dismiss();
        ToastUtil.INSTANCE.showToast(this.dialog.getContext(), ResourceUtils.getString(R.string.age));
        // The entrance is "2" when the dialog still has an expired dress and "1" otherwise. The
        // same value goes to newTrackData and is also set on the entrance field directly.
        if (this.dialog.hasExpiredDress()) {
            BaseTrackData trackData = CommonHelpers.newTrackData("2", "entrance");
            trackData.operateCode = "t000_ornament_reminder_purchase_suc";
            trackData.statisticsObj = CommonHelpers.getStatistics((UserProfile.Companion), 1);
            trackData.entrance = "2";
            ChatHelperKt.reportEvent(trackData);
        } else {
            BaseTrackData trackData = CommonHelpers.newTrackData("1", "entrance");
            trackData.operateCode = "t000_ornament_reminder_purchase_suc";
            trackData.statisticsObj = CommonHelpers.getStatistics((UserProfile.Companion), 1);
            trackData.entrance = "1";
            ChatHelperKt.reportEvent(trackData);
        }
        // Dismissal comes last, after the toast and the report have used the dialog's context and
        // state.
        dialog.dismiss();
        return Unit.INSTANCE;
    }

    public PurchaseSuccessHandler(ExpiredDressDialog dialog) {
        super(1);
        this.dialog = dialog;
    }

}
