/*
 * Same app-details settings action as OpenSettingsClickListener, but started from a
 * RecommendBoxFragment.
 */
package app.filter.listener;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

// 打开应用详情设置页
public final class PermissionSettingsClickListener implements View.OnClickListener {

    public final RecommendBoxFragment fragment;

    @Override
    public final void onClick(View ignore) {
        Fragment boxer = this.fragment;
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        // Builds a package:<package name> URI from the application context.
        Uri uri = Uri.fromParts("package", boxer.requireContext().getApplicationContext().getPackageName(), null);
        intent.setData(uri);
        // Because of the require calls, a click arriving after the fragment detaches throws
        // instead of opening settings.
        boxer.requireActivity().startActivity(intent);
    }

    public PermissionSettingsClickListener(RecommendBoxFragment boxer) {
        super();
        this.fragment = boxer;
    }
}
