/*
 * Shared callback that marks the user as a trial user in BuyController when the response lists any
 * trial user ids. In that case it also expires the trial card in BagManager and sets the
 * subscribed flag in SubsManager.
 */
package app.pay;

import com.melvalia.xmeet.bean.FunTriallUser;

import app.bag.BagManager;
import app.subscription.SubsManager;

import kotlin.jvm.internal.Lambda;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TrialUserChecker extends Lambda implements Function1 {
    public static final TrialUserChecker instance = new TrialUserChecker();

    @Override
    public final Object invoke(Object obj) {
        int i;
        FunTriallUser funTriallUser = (FunTriallUser) obj;
        BuyController buyController = BuyController.INSTANCE;
        List<Integer> trialUserIds;
        if (funTriallUser == null || (trialUserIds = funTriallUser.getTrialUserIds()) == null) {
            i = 0;
        } else {
            i = trialUserIds.size();
        }
        // A null response or a null list counts as zero ids, so the flag becomes false.
        boolean z = i != 0;
        buyController.trialUser.setValue(buyController.PROPERTIES[19], Boolean.valueOf(z));
        // Reads the stored value back rather than using z. When it is false, neither the trial
        // card nor the subscribed flag is touched, so a subscribed flag that is already true stays
        // true.
        if (((Boolean) buyController.trialUser.getValue(buyController.PROPERTIES[19])).booleanValue()) {
            BagManager.instance.expireTrialCard();
        }
        if (((Boolean) buyController.trialUser.getValue(buyController.PROPERTIES[19])).booleanValue()) {
            SubsManager.Companion.getInstance().subscribedStore.setValue(SubsManager.propertyRefs[1], Boolean.TRUE);
        }
        return Unit.INSTANCE;
    }

    public TrialUserChecker() {
        super(1);
    }
}
