/*
 * Step that runs once user info has loaded: it holds one subscription status entry and starts a
 * gift load, passing an UpdateSubscriptionStatus for that entry as the follow-up.
 */
package app.subscription;

import app.bag.BagManager;

import com.melvalia.xmeet.bean.FunSubscriptionSttatusResponse;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PostSubscriptionUpdate extends Lambda implements Function0 {
    public final FunSubscriptionSttatusResponse $response;

    public PostSubscriptionUpdate(FunSubscriptionSttatusResponse funSubscriptionSttatusResponse) {
        super(0);
        this.$response = funSubscriptionSttatusResponse;
    }

    @Override
    public Object invoke() {
        BagManager.loadGifts(new UpdateSubscriptionStatus(this.$response));
        return Unit.INSTANCE;
    }
}
