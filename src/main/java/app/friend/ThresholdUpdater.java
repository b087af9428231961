/*
 * Writes server-sent thresholds into IntimacyManager's free-chat and love delegates, then logs the
 * raw value; loadThresholds calls it with each response's data.
 */
package app.friend;

import com.melvalia.xmeet.bean.MeetRelationDegrreeThreshold;

import app.main.core.support.util.LogExtKt;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ThresholdUpdater extends Lambda implements Function1 {
    public static final ThresholdUpdater INSTANCE = new ThresholdUpdater();

    public ThresholdUpdater() {
        super(1);
    }

    @Override
    public Unit invoke(Object threshold) {
        MeetRelationDegrreeThreshold meetRelationDegrreeThreshold = (MeetRelationDegrreeThreshold) threshold;
        // A null payload leaves both stored limits as they were, but it is still logged.
        if (meetRelationDegrreeThreshold != null) {
            double messageFreeLimit = meetRelationDegrreeThreshold.getMessageFree().doubleValue();
            // Slots 2 and 3 must stay paired with these two delegates, because IntimacyManager's
            // getters read them through the same references.
            IntimacyManager.unlockFreeChatLimitDelegate.setValue(IntimacyManager.propertyDelegates[2], messageFreeLimit);
            double showLoveLimit = meetRelationDegrreeThreshold.getShowLove().doubleValue();
            IntimacyManager.unlockLoveLimitDelegate.setValue(IntimacyManager.propertyDelegates[3], showLoveLimit);
        }

        LogExtKt.logI(IntimacyManager.INSTANCE, "about_chat", "关系度阈值:" + threshold);

        return Unit.INSTANCE;
    }
}
