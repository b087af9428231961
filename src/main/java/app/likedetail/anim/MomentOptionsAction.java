/*
 * Handles the options action on a moment in the topic screen, branching on whether the current
 * user owns it. An owner gets a confirm dialog whose OK callback is DeleteMomentConfirmAction.
 * Anyone else gets a ReportDialog whose submit callback is ReportRemarkAction. Each branch stores
 * its dialog on the activity and reports tracking events, and the method returns Unit as Function0
 * requires.
 */
package app.likedetail.anim;

import com.funme.lite.R;
import com.melvalia.xmeet.bean.MeetMomeent;
import com.melvalia.xmeet.report.MeetNewSkinRepoortActivity;
import com.melvalia.xmeet.square.ui.activity.FunNewSkinMomentSquaareTopicActivity;

import app.chat.callback.ChatHelperKt;
import app.common.view.CommonHelpers;
import app.friend.UserProfile;
import app.profile.input.ReportDialog;
import app.ui.dialog3.CommonDialog;
import d.Ooo.OO.track.BaseTrackData;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MomentOptionsAction extends Lambda implements Function0 {
    public final FunNewSkinMomentSquaareTopicActivity $activity;
    public final boolean $isOwner;
    public final MeetMomeent $moment;
    public final int $position;

    public MomentOptionsAction(boolean isOwner, FunNewSkinMomentSquaareTopicActivity funNewSkinMomentSquaareTopicActivity, MeetMomeent meetMomeent, int position) {
        super(0);
        this.$isOwner = isOwner;
        this.$activity = funNewSkinMomentSquaareTopicActivity;
        this.$moment = meetMomeent;
        this.$position = position;
    }

    @Override
    @org.jetbrains.annotations.NotNull
    public final Object invoke() {
        ReportDialog reportDialog;
        int gender;
        CommonDialog commonDialog;
        if (this.$isOwner) {
            // The OK callback captures the same moment and position this action was built with. No
            // cancel callback is set here.
            commonDialog = new CommonDialog(this.$activity);
            commonDialog.setMessageRes(R.string.sj);
            commonDialog.setOkTextRes(R.string.sg);
            commonDialog.setCancelTextRes(R.string.kw);
            commonDialog.setOkTextColor(R.color.dl);
            commonDialog.okCallback = new DeleteMomentConfirmAction(this.$activity, this.$moment, this.$position);
            this.$activity.tipDialog = commonDialog;
            commonDialog.show();
            // Two events are reported as soon as the dialog opens, before the user chooses. The
            // c000_post_delete_yes event is sent later, by DeleteMomentConfirmAction.
            BaseTrackData baseTrackData = new BaseTrackData();
            baseTrackData.operateCode = "c000_post_delete";
            baseTrackData.statisticsObj = CommonHelpers.valueOfPlus(UserProfile.Companion, 1);
            ChatHelperKt.reportEvent(baseTrackData);
            BaseTrackData confirmTrackData = new BaseTrackData();
            confirmTrackData.operateCode = "f000_post_delete_confirm";
            confirmTrackData.statisticsObj = CommonHelpers.valueOfPlus(UserProfile.Companion, 1);
            ChatHelperKt.reportEvent(confirmTrackData);
        } else {
            String nickname = this.$moment.getNickname();
            // A null nickname becomes an empty string. User and moment ids are passed as decimal
            // strings, and 2 is the same type value later given to submitReport.
            reportDialog = new ReportDialog(this.$activity, nickname == null ? "" : nickname,
                    String.valueOf(this.$moment.getUserId()), String.valueOf(this.$moment.getMomentId()), 2);
            reportDialog.onSubmit = new ReportRemarkAction(this.$activity, this.$moment, reportDialog);
            this.$activity.moreDialog = reportDialog;
            reportDialog.show();
            // currentMoment is set after the dialog is shown. submitReport is then called right
            // away with an empty remark, before the user submits anything in the dialog.
            this.$activity.currentMoment = this.$moment;
            MeetNewSkinRepoortActivity.ReportHelper.submitReport(this.$activity, 2, this.$moment.getUserId(), this.$moment.getMomentId(), "");
            MeetMomeent meetMomeent = this.$moment;
            if (meetMomeent != null) {
                gender = meetMomeent.getGender();
            } else {
                gender = 0;
            }
            BaseTrackData baseTrackData = new BaseTrackData();
            baseTrackData.operateCode = "c000_post_report";
            UserProfile.ProfileAccessor profileAccessor = UserProfile.Companion;
            // The statistics value combines the current user's gender from the profile instance
            // with the moment author's gender, which falls back to 0 for a null moment.
            baseTrackData.statisticsObj = baseTrackData.computeTypeCode(profileAccessor.getInstance().getGender2(), gender);
            ChatHelperKt.reportEvent(baseTrackData);
        }
        return Unit.INSTANCE;
    }
}
