package decoration.ui;

import android.app.Dialog;

import androidx.appcompat.app.AppCompatDialog;
import androidx.lifecycle.Observer;
import androidx.viewpager2.widget.ViewPager2;

import com.funme.lite.R;
import com.melvalia.xmeet.bean.Dress;
import com.melvalia.xmeet.de.LikeNewDecorationSStoreActivity;

import java.util.Objects;

import app.chat.callback.RequestHelper;
import app.common.view.CommonHelpers;
import app.config2.FeatureRegistry;
import app.obf.core.util.IntHolder;
import app.friend.UserProfile;
import app.pay.BuyController;
import d.Ooo.OO.track.BaseTrackData;
import kotlin.Pair;

import org.greenrobot.eventbus.EventBus;

/**
 * Reacts to a purchase result pair of (result code, extra string). Code 0 is success, listed codes
 * show a message, and unknown codes are ignored.
 */
public final class LikePurchaseObserver implements Observer {
    public final LikeNewDecorationSStoreActivity activity;

    public LikePurchaseObserver(LikeNewDecorationSStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object o1) {
        Pair pair = (Pair) o1;
        switch (((Number) pair.getFirst()).intValue()) {
            case 0: {
                // Purchase succeeded
                AppCompatDialog appCompatDialog = this.activity.buyDialog;
                if (appCompatDialog != null) {
                    appCompatDialog.dismiss();
                }
                String string = this.activity.getString(R.string.age);
                RequestHelper.showToast$default(this.activity, string, 0, 2, null);
                // This must be non-null here, because every page branch below reads from it.
                Dress selectedDress = this.activity.getSelectedDress();
                int currentItem = ((ViewPager2) this.activity._$_findCachedViewById(R.id.vp_list)).getCurrentItem();
                // The wear dialog's image depends on the current page. Page 0 uses the resource,
                // page 1 prefers the dynamic preview, pages 2 and 3 use the static preview, and
                // any other page gets an empty string.
                String str = null;
                if (currentItem == 0) {
                    str = selectedDress.getResource();
                } else if (currentItem == 1) {
                    String dynamicPreviewUrl = selectedDress.getDynamicPreviewUrl();
                    // An empty dynamic URL leaves str null, so the static preview is used instead.
                    if (dynamicPreviewUrl.length() > 0) {
                        str = dynamicPreviewUrl;
                    }
                    if (str == null) {
                        str = selectedDress.getPreviewUrl();
                    }
                } else if (currentItem == 2 || currentItem == 3) {
                    str = selectedDress.getPreviewUrl();
                } else {
                    str = "";
                }
                WearDressFunction wearDressFunction = new WearDressFunction(this.activity);
                this.activity.wearDialog = new WearDialog(this.activity, str, wearDressFunction);
                // Subscribers receive purchaseIndex after the wear dialog is created but before it
                // is shown.
                EventBus.getDefault().post(new IntHolder(this.activity.buyDialog != null ? this.activity.buyDialog.selectedIndex : 0));
                Dialog wearDialog = this.activity.wearDialog;
                if (wearDialog != null) {
                    wearDialog.show();
                }
                // On success, the second value is the tab name used for tracking.
                String tab = (String) pair.getSecond();
                BaseTrackData baseTrackData = CommonHelpers.newTrackData(tab, "tab");
                baseTrackData.eventName = "t000_store_purchase_suc";
                baseTrackData.statisticsObj = CommonHelpers.valueOfPlus(UserProfile.Companion, 1);
                baseTrackData.tab = tab;
                baseTrackData.activityCode = CommonHelpers.matchesValue(FeatureRegistry.INSTANCE, "0") ? "2" : "1";
                RequestHelper.trackEvent(baseTrackData);
                break;
            }
            case 1003: {
                String string2 = this.activity.getString(R.string.x5);
                RequestHelper.showToast$default(this.activity, string2, 0, 2, null);
                break;
            }
            case 8001: {
                // Not enough balance of the given currency
                if (Objects.equals(pair.getSecond(), "diamond")) {
                    BuyController.INSTANCE.showBuyDialog(this.activity, 0.0F, 14);
                } else if (Objects.equals(pair.getSecond(), "integral")) {
                    String string3 = this.activity.getString(R.string.afk);
                    RequestHelper.showToast$default(this.activity, string3, 0, 2, null);
                }
                break;
            }
            case 8892: {
                String string4 = this.activity.getString(R.string.ae0);
                RequestHelper.showToast$default(this.activity, string4, 0, 2, null);
                break;
            }
            // These three codes share one message.
            case 8895:
            case 8896:
            case 8897: {
                String string5 = this.activity.getString(R.string.agg);
                RequestHelper.showToast$default(this.activity, string5, 0, 2, null);
                break;
            }
            case 8898: {
                String string6 = this.activity.getString(R.string.ag4);
                RequestHelper.showToast$default(this.activity, string6, 0, 2, null);
                break;
            }
            default:
                break;
        }
    }
}
