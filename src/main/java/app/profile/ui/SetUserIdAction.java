/*
 * Action-sheet option on the user profile screen that closes the sheet and passes the shown user's
 * id to the activity's presenter.
 */
package app.profile.ui;

import com.melvalia.xmeet.bean.MeetUserShoowInfo;
import com.melvalia.xmeet.profile.ui.FunNewSkinUserProofileActivity;

import app.profile.api.CoverPresenter;
import app.meet.box.ui.ActionSheetDialog;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Sheet action that asks the presenter to put the shown user on the blacklist.
 */
public final class SetUserIdAction extends Lambda<Unit> implements Function0<Unit> {

    public final ActionSheetDialog dialog;

    public final FunNewSkinUserProofileActivity activity;

    public SetUserIdAction(ActionSheetDialog actionSheetDialog, FunNewSkinUserProofileActivity funNewSkinUserProofileActivity) {
        super(0);
        this.dialog = actionSheetDialog;
        this.activity = funNewSkinUserProofileActivity;
    }

    @Override  // kotlin.jvm.functions.Function0
    public Unit invoke() {
        // The sheet closes first, whatever happens next.
        this.dialog.dismiss();

        // The activity's presenter is cast to CoverPresenter. If it is null, the method returns
        // quietly with only the sheet closed.
        CoverPresenter coverPresenter = (CoverPresenter) this.activity.presenter;
        if (coverPresenter != null) {
            MeetUserShoowInfo meetUserShowInfo = this.activity.userShowInfo;
            // With a presenter present but userShowInfo null, a lateinit-style
            // UninitializedPropertyAccessException is thrown.
            if (meetUserShowInfo != null) {
                // The id is handed to the presenter's deleteMoment call, and any further work
                // happens there.
                coverPresenter.deleteMoment(meetUserShowInfo.getUserId());
                return Unit.INSTANCE;
            }
            Intrinsics.throwUninitializedPropertyAccessException("userShowInfo");
            throw null;
        }
        return Unit.INSTANCE;
    }
}
