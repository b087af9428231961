/*
 * Opens the profile editing activity from the held MeFragment whenever the bound view is tapped,
 * using the fragment's activity as the launch context.
 */
package app.home.listeners;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.melvalia.xmeet.edit.ui.LikeEditProfilleActivity;

public final class EditProfileClickListener implements View.OnClickListener {
    public final MeFragment fragment;

    public EditProfileClickListener(MeFragment meFragment) {
        this.fragment = meFragment;
    }

    @Override
    public final void onClick(View view) {
        MeFragment fragment = this.fragment;
        LikeEditProfilleActivity.Companion companion = LikeEditProfilleActivity.Companion;
        // requireActivity throws IllegalStateException if the fragment is no longer attached, so
        // nothing is started in that case.
        FragmentActivity activity = fragment.requireActivity();
        LikeEditProfilleActivity.Companion.start$default(companion, activity, true, false, 4);
    }
}
