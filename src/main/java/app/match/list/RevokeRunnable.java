/*
 * Clears the match fragment's pending list and then disables its back button, after logging.
 * MatchActionRunnable posts it one second after a like sent with a gift. Each of the two fragment
 * reads throws an uninitialized-property exception if the fragment was never set.
 */
package app.match.list;

import android.widget.ImageView;

import app.moment.util.LogUtil;

import com.melvalia.xmeet.match.ui.FunNewSkinMatcchActivity;
import com.melvalia.xmeet.match.ui.MatchFragment;

import kotlin.jvm.internal.Intrinsics;

public final class RevokeRunnable implements Runnable {
    public final FunNewSkinMatcchActivity activity;

    @Override
    public final void run() {
        FunNewSkinMatcchActivity activity = this.activity;
        int requestCode = FunNewSkinMatcchActivity.initialIndex;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        LogUtil.log(activity, "revokeEnable:");
        MatchFragment fragment = activity.matchFragment;
        if (fragment == null) {
            Intrinsics.throwUninitializedPropertyAccessException("matchFragment");
            throw null;
        }
        // The list is emptied before the button is disabled, so a failing second read still leaves
        // the list cleared.
        fragment.getPendingList().clear();
        MatchFragment currentFragment = activity.matchFragment;
        if (currentFragment == null) {
            Intrinsics.throwUninitializedPropertyAccessException("matchFragment");
            throw null;
        }
        ImageView revokeButton = currentFragment.backButton;
        // A null back button is skipped, and in that case only the list is cleared.
        if (revokeButton != null) {
            revokeButton.setEnabled(false);
        }
    }

    public RevokeRunnable(FunNewSkinMatcchActivity activity) {
        this.activity = activity;
    }
}
