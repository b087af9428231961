/*
 * Kotlin one-argument function run when a login succeeds. It hides the loading indicator, saves
 * the returned user id, then branches on the response state: 0 signs in to IM and opens the main
 * screen, and any other value opens registration with the third-party profile the activity holds.
 * Both branches finish the login activity.
 */
package app.login.listener;

import android.content.Intent;

import com.melvalia.xmeet.bean.LikeLoginReesponse;
import com.melvalia.xmeet.login.ui.LikeNewSkinLoginMMainActivity;
import com.melvalia.xmeet.main.ui.activity.MeetMainActtivity;
import com.melvalia.xmeet.register.ui.LikeNewRegisteerActivity;

import app.friend.ImManager;
import app.friend.SessionManager;
import app.chat.callback.RequestHelper;
import d.Ooo.OO.track.BaseTrackData;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LoginSuccessHandler extends Lambda<Unit> implements Function1<LikeLoginReesponse, Unit> {
    public final LikeNewSkinLoginMMainActivity activity;

    public LoginSuccessHandler(LikeNewSkinLoginMMainActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Unit invoke(LikeLoginReesponse loginResponse) {
        // Hiding the loading indicator first covers both branches below, since each ends by
        // finishing the activity.
        this.activity.hideLoading();
        LikeNewSkinLoginMMainActivity self = this.activity;
        int userId = loginResponse.getUserId();
        // The id is stored in the userId preference. The IM login below reads it back from there.
        self.setUserIdPref(userId);
        if (loginResponse.getState() == 0) {
            // existing account: sign in to IM with the stored user id and open the main screen
            SessionManager.INSTANCE.initUserData();
            ImManager.Companion.getInstance().loginIm(
                    String.valueOf(this.activity.userIdPref()),
                    new LoginErrorCallback());
            BaseTrackData trackData = new BaseTrackData();
            trackData.operateCode = "t000_start_login_fb_success";
            RequestHelper.reportTrack(trackData);
            // The main screen is started before finish, and finishing keeps the login screen out
            // of the back stack.
            this.activity.startActivity(new Intent(this.activity, MeetMainActtivity.class));
            this.activity.finish();
        } else {
            // new account: continue with registration
            String loginType = !Objects.equals(
                    self.getAccountType(),
                    "facebook") ? "google" : "facebook";
            // loginType is facebook only when getAccountType equals "facebook"; any other value,
            // null included, gives google. The id, name, avatar and email are read from the
            // activity's google fields whichever type was chosen.
            String thirdPartyId = this.activity.getGoogleId();
            String thirdPartyName = this.activity.getGoogleName();
            String thirdPartyAvatar = this.activity.getAvatarPath();
            String thirdPartyEmail = this.activity.getGoogleEmail();
            // Null name, avatar and email are sent as empty strings, while a null id is sent as
            // the text "null"; the sixth argument is always empty.
            LikeNewRegisteerActivity.Companion.start(
                    self,
                    loginType,
                    thirdPartyId == null ? "null" : thirdPartyId,
                    thirdPartyAvatar == null ? "" : thirdPartyAvatar,
                    thirdPartyName == null ? "" : thirdPartyName,
                    "",
                    thirdPartyEmail == null ? "" : thirdPartyEmail);
            // As in the other branch, the login activity finishes once the next screen is started.
            this.activity.finish();
        }
        return Unit.INSTANCE;
    }
}
