/*
 * Routes a tap on the real-name authentication entry by the user's current status. Status 0 opens
 * the authentication intro activity, and status 2 shows a toast from a string resource. Any other
 * status does nothing.
 */
package app.home.listeners;

import android.content.Intent;
import android.view.View;

import com.funme.lite.R;
import com.melvalia.xmeet.realauth.LikeNewSkinRealAuthhIntroActivity;

import app.chat.callback.RequestHelper;
import app.friend.UserProfile;

public final class RealAuthStatusClickListener implements View.OnClickListener {
    public final MeFragment fragment;

    public RealAuthStatusClickListener(MeFragment meFragment) {
        this.fragment = meFragment;
    }

    @Override
    public final void onClick(View view) {
        MeFragment fragment = this.fragment;
        UserProfile.Companion companion = UserProfile.Companion;
        // The status is read through UserProfile's singleton once per check, so a change between
        // the two reads is seen by the second check.
        if (companion.getInstance().getRealAuthStatus() == 0) {
            fragment.startActivity(new Intent(fragment.requireActivity(), LikeNewSkinRealAuthhIntroActivity.class));
        } else if (companion.getInstance().getRealAuthStatus() == 2) {
            // Only status 2 gets feedback; for example, status 1 falls through both branches and
            // the tap is silent.
            String string = fragment.getString(R.string.ayi);
            RequestHelper.showToast$default(fragment, string, 0, 2, null);
        }
    }
}
