/*
 * Closes the profile action sheet and then shows the block-tip sheet provided by the profile
 * activity.
 */
package app.profile.ui;

import com.melvalia.xmeet.profile.ui.FunNewSkinUserProofileActivity;

import app.meet.box.ui.ActionSheetDialog;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ShowProfileDialogAction extends Lambda<Unit> implements Function0<Unit> {

    public final ActionSheetDialog dialog;

    public final FunNewSkinUserProofileActivity activity;

    public ShowProfileDialogAction(ActionSheetDialog actionSheetDialog, FunNewSkinUserProofileActivity funNewSkinUserProofileActivity) {
        super(0);
        this.dialog = actionSheetDialog;
        this.activity = funNewSkinUserProofileActivity;
    }

    @Override  // kotlin.jvm.functions.Function0
    public Unit invoke() {
        // The current sheet closes before the next one opens, so the two are not shown together.
        this.dialog.dismiss();
        // getBlockTipMenu returns an Object that is cast to ActionSheetDialog. A value of any
        // other type throws ClassCastException.
        Object value = activity.getBlockTipMenu();

        ((ActionSheetDialog) value).show();
        return Unit.INSTANCE;
    }
}
