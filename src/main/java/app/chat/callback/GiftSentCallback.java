/*
 * Sends a tracking event when the gift result code is 1. It reads the relationship degree from the
 * returned message, maps the degree to a level and the level to its limit through IntimacyManager,
 * and puts that limit in the event's statisticsObj.
 */
package app.chat.callback;

import app.chat.util.ChatEventTracker;
import app.chat.gift.GiftManager;
import app.friend.IntimacyManager;
import d.Ooo.OO.track.BaseTrackData;
import com.melvalia.xmeet.im.message.bean.CustomMessage;
import java.math.BigDecimal;
import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;

public final class GiftSentCallback implements GiftManager.GiftCallback {
    @Override
    public void onResult(int i, CustomMessage customMessage, float f) {
        if (i == 1) {
            ChatEventTracker chatEventTracker = ChatEventTracker.instance;
            // With code 1, a null message throws here, before any event is built.
            Intrinsics.checkNotNull(customMessage);
            BigDecimal rel = customMessage.getRel();
            Objects.requireNonNull(chatEventTracker);
            Intrinsics.checkNotNullParameter(rel, "rel");
            BaseTrackData baseTrackData = new BaseTrackData();
            baseTrackData.operateCode = "t000_chat_nof_sendonegift_sendsuc";
            IntimacyManager intimacyManager = IntimacyManager.INSTANCE;
            // Degree, then level, then limit: the event carries the limit as a string, not the raw
            // degree.
            baseTrackData.statisticsObj = String.valueOf(intimacyManager.getLimitByLevel(intimacyManager.getRelevelByDegree(rel)));
            ChatHelperKt.reportEvent(baseTrackData);
        }
    }
}
