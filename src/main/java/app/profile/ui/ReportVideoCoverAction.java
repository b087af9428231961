/*
 * Action-sheet option on the video cover screen. It works like the profile report option: it reads
 * the owner's id and nickname from the activity's userShowInfo and hands them to ReportHelper with
 * the fixed values 1 and 0L.
 */
package app.profile.ui;

import com.melvalia.xmeet.bean.MeetUserShoowInfo;
import com.melvalia.xmeet.profile.ui.MeetNewSkinUserVideeoCoverActivity;
import com.melvalia.xmeet.report.MeetNewSkinRepoortActivity;

import app.meet.box.ui.ActionSheetDialog;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Sheet action on the video cover screen that closes the sheet and reports the owner.
 */
public final class ReportVideoCoverAction extends Lambda<Unit> implements Function0<Unit> {

    /**
     * The sheet that contains this option.
     */
    public final ActionSheetDialog dialog;

    /**
     * Supplies both the Context for the report and the userShowInfo being reported.
     */
    public final MeetNewSkinUserVideeoCoverActivity activity;

    @Override // kotlin.jvm.functions.Function0
    public Unit invoke() {
        // Dismissed before the lookup, so the sheet is closed even if userShowInfo is unset.
        this.dialog.dismiss();

        MeetNewSkinRepoortActivity.ReportHelper companionXX = MeetNewSkinRepoortActivity.ReportHelper;
        MeetNewSkinUserVideeoCoverActivity mainActivity = this.activity;
        // The user info is read from the activity when the action runs, so it reflects whatever
        // the screen has loaded by then.
        MeetUserShoowInfo meetUserShowInfo = mainActivity.userShowInfo;
        // If the info is null, a Kotlin lateinit-style UninitializedPropertyAccessException is
        // thrown and no report is submitted.
        if (meetUserShowInfo != null) {
            int userId = meetUserShowInfo.getUserId();
            // The nickname comes from a second read of the same field, which is checked for null
            // in the same way.
            MeetUserShoowInfo meetUserShowInfo2 = this.activity.userShowInfo;
            if (meetUserShowInfo2 != null) {
                // After a successful submit the method returns at once, so the throws below are
                // reached only when a null was found.
                companionXX.submitReport(mainActivity, 1, userId, 0L, meetUserShowInfo2.getNickname());
                return Unit.INSTANCE;
            }
            Intrinsics.throwUninitializedPropertyAccessException("userShowInfo");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("userShowInfo");
        throw null;
    }

    /**
     * Both the sheet and the activity are fixed when the option is built, and arity 0 matches
     * Function0.
     */
    public ReportVideoCoverAction(ActionSheetDialog actionSheetDialog, MeetNewSkinUserVideeoCoverActivity meetNewSkinUserVideeoCoverActivity) {
        super(0);
        this.dialog = actionSheetDialog;
        this.activity = meetNewSkinUserVideeoCoverActivity;
    }
}
