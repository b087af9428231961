/*
 * A one-argument callback that receives an array of subscription status responses for a
 * SubsManager. It marks the manager as subscribed when an entry belongs to the given user id and
 * has a non-zero creation time. Every entry, matching or not, is passed to the optional onStatus
 * callback in array order. A null or empty array does nothing.
 */
package app.subscription;

import com.melvalia.xmeet.bean.FunSubscriptionSttatusResponse;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SubscriptionStatusCallback extends Lambda implements Function1 {
    public final int userId;
    public final SubsManager owner;
    public final Function1<FunSubscriptionSttatusResponse, Unit> onStatus;

    public SubscriptionStatusCallback(int userId, SubsManager owner, Function1<? super FunSubscriptionSttatusResponse, Unit> onStatus) {
        super(1);
        this.userId = userId;
        this.owner = owner;
        this.onStatus = (Function1<FunSubscriptionSttatusResponse, Unit>) onStatus;
    }

    @Override
    public Object invoke(Object param) {
        FunSubscriptionSttatusResponse[] responses = (FunSubscriptionSttatusResponse[])param;
        if (responses != null) {
            boolean isEmpty;
            if (responses.length == 0) {
                isEmpty = true;
            } else {
                isEmpty = false;
            }

            if (!isEmpty) {

                int id = this.userId;

                for (FunSubscriptionSttatusResponse item : responses) {
                    // A creation time marks the current user as subscribed
                    if (item.getUserId() == id && item.getCreateTime() != 0L) {
                        // Only ever sets the flag to true; nothing in this loop resets it to
                        // false, and several matches just set it again.
                        owner.subscribedStore.setValue(SubsManager.propertyRefs[1], Boolean.TRUE);
                    }

                    Function1<FunSubscriptionSttatusResponse, Unit> callback = this.onStatus;
                    if (callback != null) {
                        callback.invoke(item);
                    }
                }
            }
        }

        return Unit.INSTANCE;
    }

}
