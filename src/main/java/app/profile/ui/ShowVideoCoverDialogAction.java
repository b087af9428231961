/*
 * Closes the video cover screen's action sheet and shows the block sheet held by that activity.
 */
package app.profile.ui;

import com.melvalia.xmeet.profile.ui.MeetNewSkinUserVideeoCoverActivity;

import app.meet.box.ui.ActionSheetDialog;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ShowVideoCoverDialogAction extends Lambda<Unit> implements Function0<Unit> {
    public final ActionSheetDialog dialog;
    public final MeetNewSkinUserVideeoCoverActivity activity;

    public ShowVideoCoverDialogAction(ActionSheetDialog actionSheetDialog, MeetNewSkinUserVideeoCoverActivity meetNewSkinUserVideeoCoverActivity) {
        super(0);
        this.dialog = actionSheetDialog;
        this.activity = meetNewSkinUserVideeoCoverActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public Unit invoke() {
        // The first sheet is dismissed before the block sheet is fetched and shown.
        this.dialog.dismiss();
        // The activity's blockDialog holder is read through getValue() and cast. Each tap shows
        // the same stored sheet instead of building a new one.
        ActionSheetDialog blockSheet =

            (ActionSheetDialog) activity.blockDialog.getValue();
        blockSheet.show();
        return Unit.INSTANCE;
    }
}
