/*
 * Saves the post being edited as a draft and closes the screen. It resets the shared MomentSender
 * and reads the text from the input view. It then builds a SendMomentData from the activity's
 * source, the text, and the selected pictures, videos and topic ids, and stores it in
 * SquareDraftStore. Finally it finishes the activity and records a draft-save tracking event with
 * the user id.
 */
package app.moment.send;

import android.text.Editable;

import com.melvalia.xmeet.chat.ui.MeetChatEditView;
import com.melvalia.xmeet.square_send.MeetNewSkinSendMoomentActivity;
import com.melvalia.xmeet.square_send.bean.SendMomentData;

import app.common.view.CommonHelpers;
import app.friend.UserProfile;
import app.chat.callback.RequestHelper;
import app.moment.draft.MomentSender;
import app.moment.draft.SquareDraftStore;
import d.Ooo.OO.track.BaseTrackData;
import app.res2.ViewIds;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SaveDraftAction extends Lambda<Unit> implements Function0<Unit> {
    public final MeetNewSkinSendMoomentActivity activity;

    @Override
    public Unit invoke() {
        MomentSender.Companion.getInstance().reset();
        MeetNewSkinSendMoomentActivity activity = this.activity;
        String content;
        Editable editable = ((MeetChatEditView) activity._$_findCachedViewById(ViewIds.et_context_input)).getEditText().getText();
        // A null Editable is saved as an empty string, so the draft always carries non-null text.
        if (editable != null) {
            content = editable.toString();
        } else {
            content = "";
        }

        if (content == null) {
            content = "";
        }
        // The second field is fixed at 0, as in the publish path of SendAfterTopicCheck.
        SquareDraftStore.getInstance().saveDraft(new SendMomentData(activity.fromSource, 0, content, activity.selectedPics, activity.selectedVideos, activity.selectedTopicIds));
        this.activity.finish();

        BaseTrackData trackData = new BaseTrackData();
        trackData.operateCode = "c000_editpost_draft_save";
        String userId = CommonHelpers.userIdOf(UserProfile.companion, 1);
        trackData.statisticsObj = userId;
        RequestHelper.track(trackData);
        return Unit.INSTANCE;
    }

    public SaveDraftAction(MeetNewSkinSendMoomentActivity meetNewSkinSendMoomentActivity) {
        super(0);
        this.activity = meetNewSkinSendMoomentActivity;
    }
}
