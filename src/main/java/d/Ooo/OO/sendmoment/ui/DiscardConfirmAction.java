/*
 * Runs as the cancel callback of the discard dialog: clears the stored draft for the pending
 * post's type, resets the sender, reports a discard event and hides the view.
 */
package d.Ooo.OO.sendmoment.ui;

import android.view.View;

import com.melvalia.xmeet.new_square.SendMomentView;
import com.melvalia.xmeet.square_send.bean.SendMomentData;

import app.moment.draft.MomentSender;
import app.moment.draft.SquareDraftStore;
import app.chat.callback.RequestHelper;
import d.Ooo.OO.track.BaseTrackData;
import app.friend.UserProfile;
import app.common.view.CommonHelpers;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DiscardConfirmAction extends Lambda implements Function0 {
    public final SendMomentView sendMomentView;

    public DiscardConfirmAction(SendMomentView sendMomentView) {
        super(0);
        this.sendMomentView = sendMomentView;
    }

    @Override
    public Object invoke() {
        Integer type;
        SquareDraftStore.Companion draftStoreCompanion = SquareDraftStore.Companion;
        //重置发帖数据
        SquareDraftStore draftStore = SquareDraftStore.getInstance();
        SendMomentData sendData = MomentSender.Companion.getInstance().sendData;
        // The type comes from the pending send data, or else from draft slot 0; if neither exists
        // it stays null and is passed to clearDraft as null.
        if (sendData != null) {
            type = sendData.getType();
        } else {
            SendMomentData draft = SquareDraftStore.getInstance().loadDraft(0);
            type = draft != null ? Integer.valueOf(draft.getType()) : null;
        }
        draftStore.clearDraft(type);
        // Runs after the type has been read from sendData, so the right draft is cleared first.
        MomentSender.Companion.getInstance().reset();

        BaseTrackData trackData = new BaseTrackData();
        trackData.operateCode = "c000_pubpost_discard_yes";
        trackData.statisticsObj = CommonHelpers.valueOfPlus(UserProfile.Companion, 1);
        RequestHelper.reportTrack(trackData);

        // Hiding last leaves no preview showing for the data just discarded.
        this.sendMomentView.setVisibility(View.GONE);
        return Unit.INSTANCE;
    }
}
