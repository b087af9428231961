/*
 * On tap, asks BuyController to show its gems dialog over the held MeFragment's activity, passing
 * the string "Me" as the second argument.
 */
package app.home.listeners;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.pay.BuyController;

public final class MeEntryClickListener implements View.OnClickListener {
    public final MeFragment fragment;

    public MeEntryClickListener(MeFragment meFragment) {
        this.fragment = meFragment;
    }

    @Override
    public final void onClick(View view) {
        MeFragment fragment = this.fragment;
        BuyController buyController = BuyController.INSTANCE;
        // requireActivity throws IllegalStateException when the fragment is detached, so the
        // dialog is never requested then.
        FragmentActivity activity = fragment.requireActivity();
        buyController.showGemsDialog(activity, "Me");
    }
}
