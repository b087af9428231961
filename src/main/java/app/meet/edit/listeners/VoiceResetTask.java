/*
 * Action run from a CommonDialog that removes the user's voice introduction. It stops the
 * activity's player and the dialog's record-button playback, sets pendingAction to 2, blanks the
 * voice introduction on the activity's profile request and asks the presenter to save that
 * request. The button, profile and presenter steps are each skipped when null.
 */
package app.meet.edit.listeners;

import com.funme.lite.R;
import com.melvalia.xmeet.bean.LikeEditUserProffileRequest;
import com.melvalia.xmeet.edit.ui.FunNewEditVoicceActivity;
import com.melvalia.xmeet.register.ui.FunmeRecoordButton;

import d.Ooo.OO.face.api.EditProfileApi;
import app.ui.dialog3.CommonDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Stops playback, clears the voice introduction and saves the profile
public final class VoiceResetTask extends Lambda<Unit> implements Function0<Unit> {
    public final FunNewEditVoicceActivity activity;
    public final CommonDialog dialog;

    @Override // kotlin.jvm.functions.Function0
    public Unit invoke() {
        FunNewEditVoicceActivity funNewEditVoicceActivity = this.activity;
        int i = FunNewEditVoicceActivity.INITIAL_STATE;
        // Playback is stopped before the profile is changed and saved.
        funNewEditVoicceActivity.getPlayerManager().stop();
        // The button is looked up by id in the dialog's own views. A null result skips only this
        // step.
        FunmeRecoordButton funmeRecoordButton = (FunmeRecoordButton) this.dialog.findViewById(R.id.eq);
        if (funmeRecoordButton != null) {
            funmeRecoordButton.stopPlayback();
        }
        // pendingAction is set before the save request is sent.
        this.activity.pendingAction = 2;
        LikeEditUserProffileRequest likeEditUserProffileRequest = this.activity.userProfile;
        if (likeEditUserProffileRequest != null) {
            // An empty string, not null, is stored as the voice introduction.
            likeEditUserProffileRequest.setVoiceIntroduction("");
        }
        LikeEditUserProffileRequest likeEditUserProfileRequest2 = this.activity.userProfile;
        if (likeEditUserProfileRequest2 != null) {
            // presenter is cast to EditProfileApi, so a presenter of another type would throw a
            // ClassCastException.
            EditProfileApi editProfileApi = (EditProfileApi) this.activity.presenter;
            if (editProfileApi != null) {
                // When userProfile is null, nothing is saved, although pendingAction has already
                // been changed.
                editProfileApi.requestSaveProfile(likeEditUserProfileRequest2);
            }
        }
        return Unit.INSTANCE;
    }

    public VoiceResetTask(FunNewEditVoicceActivity funNewEditVoicceActivity, CommonDialog commonDialog) {
        super(0);
        this.activity = funNewEditVoicceActivity;
        this.dialog = commonDialog;
    }
}
