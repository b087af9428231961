/*
 * Opens the LikeNewSkinPrivillegesActivity screen from MeFragment when clicked.
 */
package app.home.listeners;

import android.content.Intent;
import android.view.View;

import com.melvalia.xmeet.pri.LikeNewSkinPrivillegesActivity;

public final class SkinPrivilegesClick implements View.OnClickListener {
    public final MeFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MeFragment meFragment = this.fragment;
        MeFragment.Companion companion = MeFragment.Companion;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(meFragment, "this$0");
        // Unlike BagsClick, which starts from the activity, this starts through the fragment.
        // requireActivity() only supplies the Intent's context, and it throws if the fragment is
        // detached.
        meFragment.startActivity(new Intent(meFragment.requireActivity(), LikeNewSkinPrivillegesActivity.class));
    }

    public SkinPrivilegesClick(MeFragment meFragment) {
        this.fragment = meFragment;
    }
}
