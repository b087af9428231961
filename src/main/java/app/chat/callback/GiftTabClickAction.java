/*
 * Callback for a gift tab tap. It reopens the gift panel on that tab, resets the count to 1,
 * refreshes relationship progress and returns Unit.
 */
package app.chat.callback;

import com.melvalia.xmeet.bean.LikeGiftTTabVo;
import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity;

import app.gift.helper.GiftUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class GiftTabClickAction extends Lambda implements Function1 {
    public final MeetNewSkinChaatActivity activity;

    public GiftTabClickAction(MeetNewSkinChaatActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object p1) {
        LikeGiftTTabVo gift1 = (LikeGiftTTabVo) p1;
        Intrinsics.checkNotNullParameter(gift1, "it");
        GiftUtils.showGiftPanel(activity, gift1.getTabId(), activity.giftSource, null, 4);
        GiftUtils.setGiftSum(activity, 1);
        GiftUtils.updateRelationshipProgress(activity);
        // The count stays clickable unless the selected gift has id -1. With no gift selected, it
        // is clickable.
        GiftUtils.setGiftSumClickable(activity, !(activity.selectedGift != null && activity.selectedGift.getId() == -1));
        return Unit.INSTANCE;
    }
}
