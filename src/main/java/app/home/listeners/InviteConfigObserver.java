/*
 * Shows or hides the invite entry on MeFragment each time the observed invite config changes, and
 * keeps ExitInviteHelper's enabled flag in step with that visibility. The entry's label depends on
 * the current user's gender value.
 */
package app.home.listeners;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.funme.lite.R;
import com.melvalia.xmeet.bean.MeetInviteConfig;

import app.config2.FeatureRegistry;
import invite.ui.ExitInviteHelper;
import app.friend.UserProfile;
import app.res2.ViewIds;

public final class InviteConfigObserver implements Observer {
    public final MeFragment fragment;

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        MeFragment meFragment = this.fragment;
        MeetInviteConfig meetInviteConfig = (MeetInviteConfig) value;
        MeFragment.Companion companion = MeFragment.Companion;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(meFragment, "this$0");
        // A null config or a restricted feature state both disable the helper and hide the entry
        // (View.GONE). The early return leaves the label text as it was.
        if (FeatureRegistry.INSTANCE.isRestricted() || meetInviteConfig == null) {
            ExitInviteHelper.Companion.getInstance().enabled = false;
            ((LinearLayout) meFragment._$_findCachedViewById(ViewIds.ll_my_invite)).setVisibility(8);
            return;
        }
        ExitInviteHelper.Companion.getInstance().enabled = true;
        ((LinearLayout) meFragment._$_findCachedViewById(ViewIds.ll_my_invite)).setVisibility(0);
        // Only a gender value of exactly 1 picks the first label; any other value falls to the
        // second.
        if (UserProfile.companion.getInstance().getGender2() == 1) {
            ((TextView) meFragment._$_findCachedViewById(ViewIds.tv_invite_entrance)).setText(meFragment.getString(R.string.xz));
        } else {
            ((TextView) meFragment._$_findCachedViewById(ViewIds.tv_invite_entrance)).setText(meFragment.getString(R.string.xs));
        }
    }

    public InviteConfigObserver(MeFragment meFragment) {
        this.fragment = meFragment;
    }
}
