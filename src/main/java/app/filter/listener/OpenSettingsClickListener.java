/*
 * Click handler that opens the system app-details settings screen for this app, using the held
 * RecommendFragment as context and launcher.
 */
package app.filter.listener;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

// 打开应用详情设置页
public final class OpenSettingsClickListener implements View.OnClickListener {
    public final RecommendFragment fragment;

    @Override
    public final void onClick(View ignore) {
        Fragment fragment = this.fragment;
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        // The data URI is package:<package name>, read from the application context.
        Uri uri = Uri.fromParts("package", fragment.requireContext().getApplicationContext().getPackageName(), null);
        intent.setData(uri);
        // Both requireContext and requireActivity throw IllegalStateException if the fragment is
        // not attached when the click arrives.
        fragment.requireActivity().startActivity(intent);
    }

    public OpenSettingsClickListener(RecommendFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
