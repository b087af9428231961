/*
 * Opens the subscription activity through SubsManager2 over the held MeFragment's activity on tap,
 * passing 4 as the second argument.
 */
package app.home.listeners;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.subscription.SubsManager2;

public final class ServiceDialogClickListener implements View.OnClickListener {
    public final MeFragment fragment;

    public ServiceDialogClickListener(MeFragment meFragment) {
        this.fragment = meFragment;
    }

    @Override
    public final void onClick(View view) {
        MeFragment fragment = this.fragment;
        SubsManager2 subsManager = SubsManager2.INSTANCE;
        // requireActivity throws IllegalStateException when the fragment is detached, so no screen
        // opens then.
        FragmentActivity activity = fragment.requireActivity();
        subsManager.openSubsActivity(activity, 4);
    }
}
