/*
 * Gift callback for a relationship request. On result code 1 it reports a success event carrying
 * the intimacy-level bound for the message's rel value and passes rel to the event tracker. It
 * then marks the activity's pendingMessage relationship tip as dealt with and refreshes the whole
 * gift adapter.
 */
package app.chat.callback;

import app.chat.util.ChatEventTracker;
import app.chat.gift.GiftManager;
import app.friend.IntimacyManager;
import d.Ooo.OO.track.BaseTrackData;
import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity;
import com.melvalia.xmeet.im.message.bean.CustomMessage;

import java.math.BigDecimal;

public final class RelationshipRequestCallback implements GiftManager.GiftCallback {

    public final MeetNewSkinChaatActivity activity;

    public RelationshipRequestCallback(MeetNewSkinChaatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int errCode, CustomMessage customMessage, float totalPrice) {
        // Other codes are ignored. On code 1 customMessage must be non-null, because getRel is
        // read from it.
        if (errCode == 1) {
            ChatEventTracker tracker = ChatEventTracker.instance;
            BigDecimal rel = customMessage.getRel();
            BaseTrackData track = new BaseTrackData();
            track.operateCode = "t000_chat_nof_requgift_requsuc";
            IntimacyManager intimacyManager = IntimacyManager.INSTANCE;
            // The statistic is the lower bound of the intimacy level that the message's rel value
            // falls in, sent as a decimal string (as for a sent gift).
            track.statisticsObj = String.valueOf(intimacyManager.getLimitByLevel(intimacyManager.getRelevelByDegree(rel)));
            RequestHelper.report(track);
            tracker.onRelationshipRequested(customMessage.getRel());
            // With no pendingMessage only the status update is skipped, and the adapter is still
            // refreshed.
            if (activity.pendingMessage != null) {
                activity.pendingMessage.upDataRelationshipTipsDealStatus(true);
            }
            activity.getGiftAdapter().notifyDataSetChanged();
        }
    }
}
