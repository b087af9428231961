/*
 * Opens the skin settings screen when the attached view is clicked.
 */
package app.home.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.melvalia.xmeet.fs.FunNewSkinFemaleSeettingActivity;

public final class SkinSettingClickListener implements View.OnClickListener {
    public final MeFragment fragment;

    @Override
    public final void onClick(View view) {
        Fragment fragment = this.fragment;
        // requireActivity throws IllegalStateException if the fragment has left its activity, so
        // the click assumes an attached fragment.
        Context context = fragment.requireActivity();
        context.startActivity(new Intent(context, FunNewSkinFemaleSeettingActivity.class));
    }

    public SkinSettingClickListener(MeFragment fragment) {
        this.fragment = fragment;
    }
}
