/*
 * Turns a purchase result, a Pair of an integer result code and a string, into on-screen feedback.
 * Code 0 is success: it closes the buy dialog, shows a message, opens a wear dialog with an image
 * chosen by the current page, posts the selected index on the event bus and logs a tracking event.
 * Other known codes show a message or open the diamond purchase dialog. Unknown codes are ignored.
 */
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

public final class LikePurchaseObserver implements Observer {
    public final LikeNewDecorationSStoreActivity activity;

    public LikePurchaseObserver(LikeNewDecorationSStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        Pair pair = (Pair) value;
        switch (((Number) pair.getFirst()).intValue()) {
            case 0: {
                // Purchase succeeded
                AppCompatDialog appCompatDialog = this.activity.buyDialog;
                if (appCompatDialog != null) {
                    appCompatDialog.dismiss();
                }
                RequestHelper.showToast$default(this.activity, this.activity.getString(R.string.age), 0, 2, null);
                // Pages 0 to 3 call this dress's getters without a null check, so a dress must be
                // selected when success arrives.
                Dress selectedDress = this.activity.getSelectedDress();
                int currentItem = ((ViewPager2) this.activity._$_findCachedViewById(R.id.vp_list)).getCurrentItem();
                // The image depends on the page. Page 0 uses the resource, page 1 prefers the
                // dynamic preview, and pages 2 and 3 use the static preview; any other page passes
                // an empty string. For example, on page 1 with an empty dynamic preview, imageUrl
                // stays null and falls back to the preview URL.
                String imageUrl = null;
                if (currentItem == 0) {
                    imageUrl = selectedDress.getResource();
                } else if (currentItem == 1) {
                    String dynamicPreviewUrl = selectedDress.getDynamicPreviewUrl();
                    if (dynamicPreviewUrl.length() > 0) {
                        imageUrl = dynamicPreviewUrl;
                    }
                    if (imageUrl == null) {
                        imageUrl = selectedDress.getPreviewUrl();
                    }
                } else if (currentItem == 2 || currentItem == 3) {
                    imageUrl = selectedDress.getPreviewUrl();
                } else {
                    imageUrl = "";
                }
                WearDressFunction wearDressFunction = new WearDressFunction(this.activity);
                this.activity.wearDialog = new WearDialog(this.activity, imageUrl, wearDressFunction);
                // dismiss does not clear buyDialog, so its selected index can still be read here.
                // With no buy dialog, the event carries 0.
                EventBus.getDefault().post(new IntHolder(this.activity.buyDialog != null ? this.activity.buyDialog.selectedIndex : 0));
                Dialog wearDialog = this.activity.wearDialog;
                if (wearDialog != null) {
                    wearDialog.show();
                }
                // On success the second value is the tab string. It is used both to build the
                // tracking data and as its tab field.
                String tab = (String) pair.getSecond();
                BaseTrackData baseTrackData = CommonHelpers.newTrackData(tab, "tab");
                baseTrackData.eventName = "t000_store_purchase_suc";
                baseTrackData.statisticsObj = CommonHelpers.valueOfPlus(UserProfile.Companion, 1);
                baseTrackData.tab = tab;
                // activityCode is "2" when the registry matches "0", else "1".
                baseTrackData.activityCode = CommonHelpers.matchesValue(FeatureRegistry.INSTANCE, "0") ? "2" : "1";
                RequestHelper.trackEvent(baseTrackData);
                break;
            }
            // The failure codes below only show a fixed string resource, except 8001.
            case 1003: {
                RequestHelper.showToast$default(this.activity, this.activity.getString(R.string.x5), 0, 2, null);
                break;
            }
            case 8001: {
                // Not enough balance of the given currency
                if (Objects.equals(pair.getSecond(), "diamond")) {
                    BuyController.INSTANCE.showBuyDialog(this.activity, 0.0F, 14);
                } else if (Objects.equals(pair.getSecond(), "integral")) {
                    RequestHelper.showToast$default(this.activity, this.activity.getString(R.string.afk), 0, 2, null);
                }
                break;
            }
            case 8892: {
                RequestHelper.showToast$default(this.activity, this.activity.getString(R.string.ae0), 0, 2, null);
                break;
            }
            // These three codes share one message.
            case 8895:
            case 8896:
            case 8897: {
                RequestHelper.showToast$default(this.activity, this.activity.getString(R.string.agg), 0, 2, null);
                break;
            }
            case 8898: {
                RequestHelper.showToast$default(this.activity, this.activity.getString(R.string.ag4), 0, 2, null);
                break;
            }
            default:
                break;
        }
    }
}
