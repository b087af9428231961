/*
 * Opens the moment square screen for the signed-in user when clicked, passing that user's id and
 * nickname from UserProfile along with MeFragment's host activity.
 */
package app.home.listeners;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.melvalia.xmeet.square.ui.activity.FunNewSkinUserMomenntSquareActivity;

import app.friend.UserProfile;

public final class MomentSquareClick implements View.OnClickListener {
    public final MeFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MeFragment meFragment = this.fragment;
        MeFragment.Companion companion = MeFragment.Companion;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(meFragment, "this$0");
        FunNewSkinUserMomenntSquareActivity.Companion companion2 = FunNewSkinUserMomenntSquareActivity.Companion;
        FragmentActivity requireActivity = meFragment.requireActivity();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        UserProfile.Companion companion3 = UserProfile.companion;
        // Both values are read from the UserProfile singleton at click time, so they reflect the
        // user current at the click, not at construction; the last argument is passed as -1.
        companion2.start(requireActivity, companion3.getInstance().getUserId6(), companion3.getInstance().getNickName2(), -1);
    }

    public MomentSquareClick(MeFragment meFragment) {
        this.fragment = meFragment;
    }
}
