/*
 * Zero-argument callback for a menu choice on the moment detail screen that either reports content
 * or starts deleting the user's own moment. The report path opens the report flow with
 * reportSource, targetId and the parsed user id. It then tracks a post report when a moment is
 * loaded, plus a comment report when reportSource is 3. The delete path only shows the delete
 * dialog and reports events; it deletes nothing itself.
 */
package app.likedetail.anim;

import com.funme.lite.R;
import com.melvalia.xmeet.bean.MeetMomeent;
import com.melvalia.xmeet.report.MeetNewSkinRepoortActivity;
import com.melvalia.xmeet.square.ui.activity.LikeNewMomentSquareeDetailActivity;

import app.chat.callback.RequestHelper;
import app.common.view.CommonHelpers;
import app.friend.UserProfile;
import d.Ooo.OO.track.BaseTrackData;
import app.ui.dialog3.CommonDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ReportOrDeleteTask extends Lambda implements Function0 {
    public final LikeNewMomentSquareeDetailActivity activity;
    /**
     * String resource id of the chosen entry; only its equality with R.string.delete_post is
     * checked.
     */
    public final int reportType;
    public final int reportSource;
    public final int targetId;
    /**
     * Parsed with Long.parseLong on the report path; text that is not a valid long throws
     * NumberFormatException.
     */
    public final String userIdText;

    @Override
    public Object invoke() {
        // Own moment plus delete_post leads to delete; an own moment with any other id, or someone
        // else's moment with delete_post, leads to report.
        if (!this.activity.isOwnMoment() || reportType != R.string.delete_post) {
            MeetNewSkinRepoortActivity.ReportHelper.submitReport(this.activity, this.reportSource, this.targetId, Long.parseLong(this.userIdText), "");
            MeetMomeent moment = this.activity.moment;
            // The post-report event needs the author's gender, so it is skipped when no moment is
            // loaded.
            if (moment != null) {
                int gender = moment.getGender();
                BaseTrackData track = new BaseTrackData();
                track.operateCode = "c000_post_report";
                track.statisticsObj = track.computeTypeCode(UserProfile.companion.getInstance().getUserId(), gender);
                RequestHelper.report(track);
            }

            // reportSource 3 adds a separate c000_post_comrep event on top of the report.
            if (reportSource == 3) {
                BaseTrackData track = new BaseTrackData();
                track.operateCode = "c000_post_comrep";
                track.statisticsObj = CommonHelpers.valueOfPlus(UserProfile.companion, 1);
                RequestHelper.report(track);
            }

            return Unit.INSTANCE;
        } else {
            // Both the delete and delete-confirm events are reported as soon as the dialog is
            // shown, before the user answers it.
            this.activity.getDeleteDialog().show();
            BaseTrackData track = new BaseTrackData();
            track.operateCode = "c000_post_delete";
            UserProfile.Companion companion = UserProfile.companion;
            track.statisticsObj = CommonHelpers.valueOfPlus(companion, 1);
            RequestHelper.report(track);
            BaseTrackData confirmTrack = new BaseTrackData();
            confirmTrack.operateCode = "f000_post_delete_confirm";
            confirmTrack.statisticsObj = CommonHelpers.valueOfPlus(companion, 1);
            RequestHelper.report(confirmTrack);
            return Unit.INSTANCE;
        }
    }

    public ReportOrDeleteTask(LikeNewMomentSquareeDetailActivity activity, int reportType, int reportSource, int targetId, String userIdText) {
        super(0);
        this.activity = activity;
        this.reportType = reportType;
        this.reportSource = reportSource;
        this.targetId = targetId;
        this.userIdText = userIdText;
    }
}
