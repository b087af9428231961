/*
 * Provides a dismiss listener that runs once a dialog closes. It counts the photos in the current
 * user profile and marks the fragment's add-photo prompt as shown when the count falls in a fixed
 * range.
 */
package app.match.list;

import android.content.DialogInterface;

import app.friend.UserProfile;

import com.melvalia.xmeet.match.ui.MatchFragment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final MatchFragment fragment;

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        MatchFragment matchFragment = this.fragment;
        Intrinsics.checkNotNullParameter(matchFragment, "this$0");
        int size = UserProfile.companion.getInstance().getPhotos().size();

        // The range is 4 to 7 inclusive: a profile with 3 or 8 photos leaves the flag untouched,
        // and one with 5 sets it to true. This listener only sets the flag and never clears it.
        if (4 <= size && size < 8) {
            KProperty<Object>[] kPropertyArr = MatchFragment.propertyRefs;
            matchFragment.setAddPhotoPromptShown(true);
        }
    }

    public DialogDismissListener(MatchFragment matchFragment) {
        this.fragment = matchFragment;
    }
}
