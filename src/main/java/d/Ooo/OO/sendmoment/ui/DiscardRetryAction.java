/*
 * Runs as the OK callback of the discard dialog: resets the sender, reopens the send-moment screen
 * tagged FROM_MOMENT with an empty list, then reports a retry event.
 */
package d.Ooo.OO.sendmoment.ui;

import android.content.Context;

import app.moment.draft.MomentSender;
import app.chat.callback.RequestHelper;
import d.Ooo.OO.track.BaseTrackData;
import app.friend.UserProfile;
import app.common.view.CommonHelpers;

import com.melvalia.xmeet.square_send.MeetNewSkinSendMoomentActivity;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import java.util.ArrayList;

public final class DiscardRetryAction extends Lambda implements Function0 {
    public final Context context;

    public DiscardRetryAction(Context context) {
        super(0);
        this.context = context;
    }

    @Override
    public Object invoke() {
        // Reset comes before the launch so the new screen starts without the old send data.
        MomentSender.Companion.getInstance().reset();
        MeetNewSkinSendMoomentActivity.Launcher.checkAndLaunch(this.context, "FROM_MOMENT", new ArrayList<>());
        BaseTrackData trackData = new BaseTrackData();
        trackData.operateCode = "c000_pubpost_discard_retry";
        trackData.statisticsObj = CommonHelpers.valueOfPlus(UserProfile.Companion, 1);
        RequestHelper.reportTrack(trackData);
        return Unit.INSTANCE;
    }
}
