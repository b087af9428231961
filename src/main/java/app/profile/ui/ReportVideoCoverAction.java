package app.profile.ui;

import com.melvalia.xmeet.bean.MeetUserShoowInfo;
import com.melvalia.xmeet.profile.ui.MeetNewSkinUserVideeoCoverActivity;
import com.melvalia.xmeet.report.MeetNewSkinRepoortActivity;

import app.meet.box.ui.ActionSheetDialog;

import i.u.oo.e_2;
import i.u.oo.f_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Sheet action on the video cover screen that closes the sheet and reports the owner. It reads
 * userInfo, where the profile screen reads userShowInfo.
 */
public final class ReportVideoCoverAction extends f_2 implements Function0<Unit> {

    public final ActionSheetDialog dialog;

    public final MeetNewSkinUserVideeoCoverActivity activity;

    @Override // kotlin.jvm.functions.Function0
    public Unit invoke() {
        // Dismissed before the lookup, so the sheet is closed even if userInfo is unset.
        this.dialog.dismiss();

        MeetNewSkinRepoortActivity.Companion companionXX = MeetNewSkinRepoortActivity.Companion;
        MeetNewSkinUserVideeoCoverActivity mainActivity = this.activity;
        MeetUserShoowInfo meetUserShoowInfo = mainActivity.userInfo;
        // If userInfo is null, invoke never returns normally.
        if (meetUserShoowInfo != null) {
            int userId = meetUserShoowInfo.getUserId();
            MeetUserShoowInfo meetUserShoowInfo2 = this.activity.userInfo;
            if (meetUserShoowInfo2 != null) {
                MeetNewSkinRepoortActivity.Companion.submitReport(companionXX, mainActivity, 1, userId, 0L, meetUserShoowInfo2.getNickname(), 8);
                return Unit.INSTANCE;
            }
            e_2.b("userShowInfo");
            throw null;
        }
        e_2.b("userShowInfo");
        throw null;
    }

    public ReportVideoCoverAction(ActionSheetDialog actionSheetDialog, MeetNewSkinUserVideeoCoverActivity meetNewSkinUserVideeoCoverActivity) {
        super(0);
        this.dialog = actionSheetDialog;
        this.activity = meetNewSkinUserVideeoCoverActivity;
    }
}
