package app.profile.ui;

import com.melvalia.xmeet.bean.MeetUserShoowInfo;
import com.melvalia.xmeet.profile.ui.MeetNewSkinUserVideeoCoverActivity;

import app.meet.box.ui.ActionSheetDialog;
import app.profile.api.CoverPresenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Action-sheet callback that closes the dialog and then puts the shown user on the blacklist.
 */
public final class CoverDismissAction extends Lambda<Unit> implements Function0<Unit> {
    public final ActionSheetDialog dialog;
    public final MeetNewSkinUserVideeoCoverActivity activity;

    public CoverDismissAction(ActionSheetDialog actionSheetDialog, MeetNewSkinUserVideeoCoverActivity meetNewSkinUserVideeoCoverActivity) {
        super(0);
        this.dialog = actionSheetDialog;
        this.activity = meetNewSkinUserVideeoCoverActivity;
    }

    @Override
    public final Unit invoke() {
        // The dialog is dismissed before any check, so it closes even when no request follows.
        this.dialog.dismiss();
        MeetNewSkinUserVideeoCoverActivity activity = this.activity;
        CoverPresenter presenter = (CoverPresenter) activity.presenter;
        // With no presenter attached, nothing is sent and no error is raised.
        if (presenter != null) {
            MeetUserShoowInfo userShoowInfo = activity.userShowInfo;
            if (userShoowInfo != null) {
                presenter.deleteMoment(userShoowInfo.getUserId());
            } else {
                // Throws when userShowInfo was never set; the dialog is already closed by then.
                Intrinsics.throwUninitializedPropertyAccessException("userShowInfo");
                throw null;
            }
        }
        return Unit.INSTANCE;
    }
}
