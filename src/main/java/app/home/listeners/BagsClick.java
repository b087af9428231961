/*
 * Starts the FunMyBagsAcctivity screen when the bound view is clicked, using the host activity of
 * the MeFragment given at construction.
 */
package app.home.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.melvalia.xmeet.pack.FunMyBagsAcctivity;

public final class BagsClick implements View.OnClickListener {
    public final MeFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MeFragment meFragment = this.fragment;
        MeFragment.Companion companion = MeFragment.Companion;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(meFragment, "this$0");
        // requireActivity() throws IllegalStateException if the fragment is not attached, so a
        // click after detach fails here and starts nothing.
        Context requireActivity = meFragment.requireActivity();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(requireActivity, "c");
        requireActivity.startActivity(new Intent(requireActivity, FunMyBagsAcctivity.class));
    }

    public BagsClick(MeFragment meFragment) {
        this.fragment = meFragment;
    }
}
