/*
 * Starts the settings activity with an explicit Intent from the held MeFragment on each tap of the
 * bound view.
 */
package app.home.listeners;

import android.content.Intent;
import android.view.View;

import com.melvalia.xmeet.setting.LikeSettingAActivity;

public final class SettingsClickListener implements View.OnClickListener {
    public final MeFragment fragment;

    public SettingsClickListener(MeFragment meFragment) {
        this.fragment = meFragment;
    }

    @Override
    public final void onClick(View view) {
        MeFragment fragment = this.fragment;
        // requireActivity throws IllegalStateException when the fragment is detached.
        fragment.startActivity(new Intent(fragment.requireActivity(), LikeSettingAActivity.class));
    }
}
