package app.profile.edit;

import app.ui.base.BaseView;
import d.Ooo.OO.face.api.EditProfileView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Receives the avatar check result. True hands over to updateTag, which shows loading and then
 * uploads or verifies. False ends loading and reports code 1 for the slot, where upload failure
 * uses 2.
 */
public final class AvatarVerifyCallback implements Function1 {
    public final ProfileEditPresenter presenter;
    public final int row;
    public final int column;
    public final String newAvatar;

    public AvatarVerifyCallback(ProfileEditPresenter presenter, int row, int column, String newAvatar) {
        this.presenter = presenter;
        this.row = row;
        this.column = column;
        this.newAvatar = newAvatar;
    }

    @Override
    public Object invoke(Object isAvatarQualified) {
        if ((Boolean) isAvatarQualified) {
            presenter.updateTag(row, column, newAvatar);
        } else {
            BaseView baseView = (EditProfileView) presenter.view;
            if (baseView != null) {
                baseView.hideLoading();
            }
            EditProfileView editView = (EditProfileView) presenter.view;
            if (editView != null) {
                editView.showAge(row, column, 1);
            }
        }
        return Unit.INSTANCE;
    }
}
