/*
 * Handles billing results for the new-user gift pack. onSuccess refreshes the user, hides the
 * new-user banner, sets the one-time-offer flag to 1, tracks the purchase and hands it to
 * BuyController. It then shows a GiftPackDialog listing the selected tab's gifts, and a
 * DismissListener sends the user to the VIP offer or finishes the activity when that dialog
 * closes. Cancel and failure do nothing here.
 */
package d.Ooo.OO.l0.s.newuser;

import android.app.Dialog;

import com.android.billingclient.api.SkuDetails;
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest;
import com.melvalia.xmeet.pay.view.newUser.FunNewSkinNewGifttPackActivity;

import app.common.view.CommonHelpers;
import app.api.ApiService;
import app.chat.callback.ChatHelperKt;
import app.friend.UserProfile;
import app.pay.BuyController;
import app.pay.PayManager;
import d.Ooo.OO.track.BaseTrackData;

import kotlin.jvm.internal.Ref;

import java.util.Iterator;
import java.util.List;

public final class PurchaseListener implements app.pay.PurchaseListener {

    public final FunNewSkinNewGifttPackActivity activity;
    public final String originId;

    public PurchaseListener ( final FunNewSkinNewGifttPackActivity compActivity, final String originId ) {
        this.activity = compActivity;
        this.originId = originId;
    }

    @Override
    public void onCancel () {
    }

    @Override
    public void onSuccess ( String orderId, String purchaseToken ) {
        UserProfile.Companion profile = UserProfile.Companion;
        // A user id of 0 skips the profile refresh.
        if (profile.getInstance().getUserId() != 0) {
            profile.getInstance().refreshUserInfo();
        }
        BuyController.newUserBannerLiveData.postValue(Boolean.FALSE);

        // The SKU comes from PayManager and may be null; it is passed on as it is.
        SkuDetails sku = PayManager.getInstance2().getSkuDetails(this.originId);
        BuyController.newUserBuyGroupOneTimeOffer.setValue(BuyController.PROPERTIES[10], 1);

        BaseTrackData newTrack = new BaseTrackData();
        newTrack.operateCode = "t000_promote1_buy_suc";
        newTrack.statisticsObj = CommonHelpers.valueOfPlus(profile, 1);
        ChatHelperKt.trackEvent(newTrack);

        BuyController.onPurchaseSuccessDefault(BuyController.INSTANCE, this.activity, profile.getInstance().getUserId(),
                orderId, sku, null, 16);

        List<GiftListAdapter.GiftItem> items =
                this.activity.tagGroups.get(this.activity.getSelectTags()).getDataHolders();
        if (items == null) {
            this.activity.finish();
            return;
        }
        try {
            // Tabs are numbered from 1 in tracking, so selected index 0 is sent as "1".
            String entrance = String.valueOf(this.activity.getSelectTags() + 1);
            BaseTrackData congratsTrack = new BaseTrackData();
            congratsTrack.operateCode = "f000_new_user_gift_congraulations_show";
            congratsTrack.statisticsObj = String.valueOf(profile.getInstance().getGender() + 1);
            congratsTrack.entrance = entrance;
            ChatHelperKt.trackEvent(congratsTrack);

            Dialog dialog = new GiftPackDialog(this.activity, items);
            // Filled in before show and read by DismissListener when the dialog closes.
            Ref.BooleanRef hasVip = new Ref.BooleanRef();
            Iterator<GiftListAdapter.GiftItem> iterator = items.iterator();
            // index of the first vip trial card, -1 when there is none
            int index = 0;
            while (true) {
                if (!iterator.hasNext()) {
                    index = -1;
                    break;
                }
                if ("vip_trial_card".equals(iterator.next().type)) {
                    break;
                }
                index++;
            }
            boolean showVip;
            if (index > 0) {
                showVip = true;
            } else {
                showVip = false;
            }
            hasVip.element = showVip;
            // The listener is attached before show, so any dismissal of the dialog goes through
            // it.
            dialog.setOnDismissListener(new DismissListener(hasVip, this.activity));
            dialog.show();
        } catch (Exception e) {}
    }

    @Override
    public void onFailure ( String message ) {}
}
