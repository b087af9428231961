/*
 * Starts the invite activity with an explicit Intent built from the held MeFragment's activity
 * whenever the bound view is tapped.
 */
package app.home.listeners;

import android.content.Intent;
import android.view.View;

import com.melvalia.xmeet.invite.MeetNewSkinInviiteActivity;

public final class InviteClickListener implements View.OnClickListener {
    public final MeFragment fragment;

    public InviteClickListener(MeFragment meFragment) {
        this.fragment = meFragment;
    }

    @Override
    public final void onClick(View view) {
        MeFragment fragment = this.fragment;
        // requireActivity throws IllegalStateException when the fragment is detached.
        fragment.startActivity(new Intent(fragment.requireActivity(), MeetNewSkinInviiteActivity.class));
    }
}
