/*
 * Click handler that starts the profile-edit activity, using the owning likes fragment's host
 * activity as the context.
 */
package app.chat.call;

import android.content.Intent;
import android.view.View;

import com.melvalia.xmeet.edit.ui.LikeEditProfilleActivity;

import kotlin.jvm.internal.Intrinsics;

public final class LikeEditClickListener implements View.OnClickListener {
    public final LikeMeFragment owner;

    public LikeEditClickListener(LikeMeFragment likeMeFragment) {
        this.owner = likeMeFragment;
    }

    @Override
    public final void onClick(View view) {
        LikeMeFragment likeMeFragment = this.owner;
        int position = LikeMeFragment.DEFAULT_POSITION;
        Intrinsics.checkNotNullParameter(likeMeFragment, "this$0");
        // requireActivity throws IllegalStateException if the fragment is not attached to an
        // activity.
        likeMeFragment.startActivity(new Intent(likeMeFragment.requireActivity(), LikeEditProfilleActivity.class));
    }
}
