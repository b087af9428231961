/*
 * Receives the numeric result of a gift-pack purchase and updates the pack activity, hiding the
 * loading indicator first in every case. A result of 0 plays a scale-in of the result view and
 * sends a tracking event. A result of 3 shows the guide and opens the buy dialog, and any other
 * value shows a toast and closes the activity. The codes match those that PurchaseSuccessHandler
 * (0) and PurchaseFailureHandler (1 or 3) send.
 */
package app.bag;

import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;

import app.chat.callback.ChatHelperKt;
import app.chat.util.ChatEventTracker;
import app.common.view.CommonHelpers;
import app.pay.BuyController;
import app.res2.ViewIds;
import d.Ooo.OO.track.BaseTrackData;

import com.funme.lite.R;
import com.melvalia.xmeet.bean.LikeGiftPPack;
import com.melvalia.xmeet.pack.MeetNewSkinGiftPPackActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PurchaseResultHandler extends Lambda implements Function1 {
    public final MeetNewSkinGiftPPackActivity $activity;

    @Override
    public Object invoke(Object rawResult) {
        int result = ((Number) rawResult).intValue();
        this.$activity.hideLoading();
        if (result != 0) {
            if (result != 3) {
                MeetNewSkinGiftPPackActivity activity = this.$activity;
                String string = activity.getString(R.string.no_available_purchase);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.no_available_purchase)");
                ChatHelperKt.showToast$default(activity, string, 0, 2, null);
                this.$activity.finish();
            } else {
                this.$activity.showGuide();
                BuyController.INSTANCE.showBuyDialog(this.$activity, 0.0F, 12);
            }
        } else {
            MeetNewSkinGiftPPackActivity activity = this.$activity;
            int resultViewId = ViewIds.ll_result_view2;
            ((LinearLayout) activity._$_findCachedViewById(resultViewId)).setVisibility(4);
            // Scales both axes from 0 to 1 about the view's centre; each 1 is
            // Animation.RELATIVE_TO_SELF, so 0.5 means half the view's own width and height.
            ScaleAnimation anim = new ScaleAnimation(0.0F, 1.0F, 0.0F, 1.0F, 1, 0.5F, 1, 0.5F);
            anim.setDuration(300L);
            anim.setAnimationListener(new ResultAnimationListener(activity));
            // Stays true until ResultAnimationListener.onAnimationEnd clears it.
            activity.animating = true;
            ((LinearLayout) activity._$_findCachedViewById(resultViewId)).startAnimation(anim);
            ChatEventTracker tracker = ChatEventTracker.INSTANCE;
            LikeGiftPPack giftPack = this.$activity.giftPack;
            // Without a loaded pack, the event reports id 0.
            int packId = giftPack != null ? giftPack.getPackId() : 0;
            BaseTrackData uniqueFields = CommonHelpers.createTrackData(tracker);
            uniqueFields.operateCode = "c000_giftpack_limit_buysuc";
            uniqueFields.statisticsObj = String.valueOf(packId);
            ChatHelperKt.sendTrack(uniqueFields);
        }
        return Unit.INSTANCE;
    }

    public PurchaseResultHandler(MeetNewSkinGiftPPackActivity activity) {
        super(1);
        $activity = activity;
    }
}
