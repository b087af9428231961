/*
 * Opens the user profile activity from the held MeFragment on tap. It passes the activity, 5 and
 * the value from companion.updataSelfMe() as its leading arguments.
 */
package app.home.listeners;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.melvalia.xmeet.profile.ui.FunNewSkinUserProofileActivity;

public final class OpenProofClickListener implements View.OnClickListener {
    public final MeFragment fragment;

    public OpenProofClickListener(MeFragment meFragment) {
        this.fragment = meFragment;
    }

    @Override
    public final void onClick(View view) {
        MeFragment fragment = this.fragment;
        FunNewSkinUserProofileActivity.Companion companion = FunNewSkinUserProofileActivity.Companion;
        FragmentActivity activity = fragment.requireActivity();
        // updataSelfMe is called on every tap, so each launch gets a freshly computed value rather
        // than one cached in the listener.
        FunNewSkinUserProofileActivity.Companion.launch$default(companion, activity, 5, companion.updataSelfMe(), 0, null, 0, null, null, 0, 480);
    }
}
