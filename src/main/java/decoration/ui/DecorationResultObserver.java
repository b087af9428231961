/*
 * Reacts to a decoration store result code: code 0 saves the selected dress for the current page,
 * confirms with a toast, closes the wear dialog and reports a tracking event, while four other
 * known codes each show their own error toast. A null code or any other value does nothing.
 */
package decoration.ui;

import androidx.appcompat.app.AppCompatDialog;
import androidx.lifecycle.Observer;
import androidx.viewpager2.widget.ViewPager2;

import app.common.view.CommonHelpers;
import app.chat.callback.ChatHelperKt;
import app.config2.FeatureRegistry;
import d.Ooo.OO.track.BaseTrackData;
import app.friend.UserProfile;
import app.res2.ViewIds;

import com.funme.lite.R;
import com.melvalia.xmeet.de.LikeNewDecorationSStoreActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * 装饰品操作结果观察器
 *
 * 处理装饰品商店操作结果
 */
public final class DecorationResultObserver implements Observer<Integer> {
    public final LikeNewDecorationSStoreActivity activity;

    public DecorationResultObserver(LikeNewDecorationSStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Integer resultCode) {
        Intrinsics.checkNotNullParameter(this.activity, "this$0");
        // Null is checked before comparing, so a null code falls through both branches without any
        // toast.
        if (resultCode != null && resultCode == 0) {
            // The current page index becomes the slot passed to setDecoration; for example page 2
            // stores the selected dress code in slot 2, and pages past 3 store nothing but still
            // get the toast and tracking.
            switch (((ViewPager2) this.activity._$_findCachedViewById(ViewIds.vp_list)).getCurrentItem()) {
                case 0:
                    UserProfile.Companion.getInstance().setDecoration("DecorationStore", 0, this.activity.getSelectedDress().getCode());
                    break;
                case 1:
                    UserProfile.Companion.getInstance().setDecoration("DecorationStore", 1, this.activity.getSelectedDress().getCode());
                    break;
                case 2:
                    UserProfile.Companion.getInstance().setDecoration("DecorationStore", 2, this.activity.getSelectedDress().getCode());
                    break;
                case 3:
                    UserProfile.Companion.getInstance().setDecoration("DecorationStore", 3, this.activity.getSelectedDress().getCode());
            }

            ChatHelperKt.toastRes(this.activity, R.string.asx, 0, 2, null);

            // wearDialog may be null when the result arrives, so it is only dismissed if present.
            AppCompatDialog dialog = this.activity.wearDialog;
            if (dialog != null) {
                dialog.dismiss();
            }

            BaseTrackData trackData = CommonHelpers.createTrackData("1", "entrance");
            trackData.operateCode = "t000_store_wear_suc";
            trackData.statisticsObj = CommonHelpers.valueOfPlus(UserProfile.Companion, 1);
            trackData.entrance = "1";
            // activityCode is 2 when the store config's default store equals "0" and 1 otherwise,
            // including when that value is null.
            trackData.activityCode = "0".equals(FeatureRegistry.getStoreConfig().getDefaultStore()) ? "2" : "1";
            ChatHelperKt.reportTrack(trackData);
        } else {
            // Each error code returns after its toast so no later check runs; 1003 is last and
            // needs no return.
            if (resultCode != null && resultCode == 8892) {
                ChatHelperKt.toast(this.activity, this.activity.getString(R.string.ae0), 0, 2, null);
                return;
            }

            if (resultCode != null && resultCode == 8893) {
                ChatHelperKt.toast(this.activity, this.activity.getString(R.string.z8), 0, 2, null);
                return;
            }

            if (resultCode != null && resultCode == 8894) {
                ChatHelperKt.toast(this.activity, this.activity.getString(R.string.adz), 0, 2, null);
                return;
            }

            if (resultCode != null && resultCode == 1003) {
                ChatHelperKt.toast(this.activity, this.activity.getString(R.string.x5), 0, 2, null);
            }

        }
    }

}
