/*
 * A singleton no-argument function that builds the plan item list from the current user profile's
 * plan config each time it is invoked. The activity wraps it in a lazy value, so the list is
 * computed at most once per activity instance.
 */
package com.melvalia.xmeet.pay.view.newUser;

import app.friend.UserProfile;
import app.subscription.SubscriptionUtilsKt;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class MeetNewSkinNewGiftPPackVipActivity$SkuIdsProvider extends Lambda implements Function0 {
    public static final MeetNewSkinNewGiftPPackVipActivity$SkuIdsProvider instance = new MeetNewSkinNewGiftPPackVipActivity$SkuIdsProvider();

    @Override
    public Object invoke() {
        return SubscriptionUtilsKt.getPlanItems(UserProfile.companion.getInstance().getPlanConfig());
    }

    public MeetNewSkinNewGiftPPackVipActivity$SkuIdsProvider() {
        super(0);
    }
}
