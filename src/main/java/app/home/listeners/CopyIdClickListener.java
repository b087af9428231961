/*
 * Handles a tap that copies the current user's identity code to the clipboard and then confirms it
 * with a toast. Both steps use the held MeFragment for context and string lookup.
 */
package app.home.listeners;

import android.content.Context;
import android.view.View;

import com.funme.lite.R;

import app.chat.callback.RequestHelper;
import app.friend.UserProfile;
import app.util.DeviceInfo;

public final class CopyIdClickListener implements View.OnClickListener {
    public final MeFragment fragment;

    public CopyIdClickListener(MeFragment meFragment) {
        this.fragment = meFragment;
    }

    @Override
    public final void onClick(View view) {
        MeFragment fragment = this.fragment;
        DeviceInfo.Companion deviceInfo = DeviceInfo.Companion;
        // requireContext throws IllegalStateException when the fragment is detached, so a tap at
        // that moment copies nothing.
        Context context = fragment.requireContext();
        // Copies the current user's id to the clipboard
        deviceInfo.copyToClipboard(context, UserProfile.Companion.getInstance().getIdentityCode());
        // The toast text is read from a string resource only after the copy has been made.
        String string = fragment.getString(R.string.zo);
        RequestHelper.showToast$default(fragment, string, 0, 2, null);
    }
}
