/*
 * Zero-argument callback that acts on a post's menu choice depending on ownership. For the user's
 * own post, it builds a confirmation dialog whose okCallback is a DeletePostAction carrying the
 * same moment and position, stores the dialog on the fragment and shows it, then reports two
 * tracking events. For another user's post, it records the moment as the fragment's reportMoment
 * and submits a report, then reports an event coded from both users' genders. The dialog and
 * report steps run only while the fragment has an activity, but the tracking events are sent
 * either way.
 */
package app.moment.ui;

import androidx.fragment.app.FragmentActivity;

import com.melvalia.xmeet.bean.MeetMomeent;
import com.melvalia.xmeet.report.MeetNewSkinRepoortActivity;

import app.chat.callback.ChatHelperKt;
import app.common.view.CommonHelpers;
import app.friend.UserProfile;
import d.Ooo.OO.track.BaseTrackData;
import app.ui.base.BaseActivity;
import app.ui.dialog3.CommonDialog;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PostMenuAction extends Lambda implements Function0 {
    public final boolean isOwnPost;
    public final MomentSquareFragment fragment;
    public final MeetMomeent moment;
    public final int position;

    public PostMenuAction(boolean isOwnPost, MomentSquareFragment fragment, MeetMomeent meetMomeent, int position) {
        super(0);
        this.isOwnPost = isOwnPost;
        this.fragment = fragment;
        this.moment = meetMomeent;
        this.position = position;
    }

    @Override
    public Object invoke() {
        boolean isOwnPost = this.isOwnPost;
        MomentSquareFragment fragment = this.fragment;
        MeetMomeent meetMomeent = this.moment;
        int position = this.position;
        if (isOwnPost) {
            // Own post: confirm deletion
            int defaultIndex = MomentSquareFragment.DEFAULT_INDEX;
            // Without an activity no dialog is built, yet both events below are still reported.
            if (fragment.getActivity() != null) {
                FragmentActivity activity = fragment.getActivity();
                Intrinsics.checkNotNull(activity);
                CommonDialog commonDialog = new CommonDialog(activity);
                commonDialog.setMessageRes(com.funme.lite.R.string.sj);
                commonDialog.setOkTextRes(com.funme.lite.R.string.sg);
                commonDialog.setCancelTextRes(com.funme.lite.R.string.kw);
                commonDialog.setOkTextColor(com.funme.lite.R.color.dl);
                commonDialog.okCallback = new DeletePostAction(fragment, meetMomeent, position);
                // The fragment keeps a reference to the dialog that is about to be shown.
                fragment.dialog = commonDialog;
                commonDialog.show();
            }
            BaseTrackData BaseTrackData = new BaseTrackData();
            BaseTrackData.operateCode = "c000_post_delete";
            UserProfile.ProfileAccessor profileAccessor = UserProfile.companion;
            BaseTrackData.statisticsObj = CommonHelpers.valueOfPlus(profileAccessor, 1);
            ChatHelperKt.reportEvent(BaseTrackData);
            // Both delete events fill statisticsObj the same way, reusing the profile accessor
            // taken above.
            BaseTrackData BaseTrackData2 = new BaseTrackData();
            BaseTrackData2.operateCode = "f000_post_delete_confirm";
            BaseTrackData2.statisticsObj = CommonHelpers.valueOfPlus(profileAccessor, 1);
            ChatHelperKt.reportEvent(BaseTrackData2);
        } else {
            // Someone else's post: open the report screen
            int defaultIndex = MomentSquareFragment.DEFAULT_INDEX;
            if (fragment.getActivity() != null) {
                // Recorded on the fragment before the report is submitted.
                fragment.reportMoment = meetMomeent;
                BaseActivity baseActivity = (BaseActivity) fragment.requireActivity();
                // This branch needs a non-null moment. The long user id is cast to int, which
                // keeps only its low 32 bits; for example, 4294967297L becomes 1.
                long userId = meetMomeent.getUserId();
                MeetNewSkinRepoortActivity.ReportHelper.submitReport(baseActivity, 2, (int) userId, meetMomeent.getMomentId(), "");
            }
            MeetMomeent target = this.moment;
            // A null moment falls back to gender 0 when the event code is computed.
            int gender = target != null ? target.getGender() : 0;
            BaseTrackData BaseTrackData3 = new BaseTrackData();
            BaseTrackData3.operateCode = "c000_post_report";
            // The event code is computed from the current user's gender and the post author's
            // gender.
            BaseTrackData3.statisticsObj = BaseTrackData3.computeTypeCode(UserProfile.companion.getInstance().getGender(), gender);
            ChatHelperKt.reportEvent(BaseTrackData3);
        }
        return Unit.INSTANCE;
    }
}
