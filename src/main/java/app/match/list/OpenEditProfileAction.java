/*
 * A zero-argument callback that opens the profile-editing screen from the match fragment's host
 * activity and returns Unit. requireActivity throws IllegalStateException when the fragment is not
 * attached to an activity, so this should only be invoked while it is attached.
 */
package app.match.list;

import androidx.fragment.app.FragmentActivity;

import com.melvalia.xmeet.edit.ui.LikeEditProfilleActivity;
import com.melvalia.xmeet.match.ui.MatchFragment;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OpenEditProfileAction  extends Lambda implements Function0 {
    public final MatchFragment fragment;

    @Override
    public Object invoke()  {
        LikeEditProfilleActivity.Companion companion = LikeEditProfilleActivity.Companion;
        FragmentActivity activity = this.fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        // The companion's default-argument starter is called with the activity and two false
        // flags.
        LikeEditProfilleActivity.Companion.start$default(companion, activity, false, false, 6);
        return Unit.INSTANCE;
    }


    public OpenEditProfileAction(MatchFragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
