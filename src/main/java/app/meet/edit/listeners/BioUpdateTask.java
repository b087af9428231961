/*
 * Runnable that, when run, reads a string resource through the held profile-edit activity and
 * enqueues it as an alert on the shared PushNotifier.
 */
package app.meet.edit.listeners;

import androidx.appcompat.app.AppCompatActivity;

import com.funme.lite.R;
import com.melvalia.xmeet.edit.ui.LikeEditProfilleActivity;

import app.push.PushNotifier;

// Shows the "bio updated" notice.
public final class BioUpdateTask implements Runnable {
    /**
     * The activity is only used to reach its resources when the task runs.
     */
    public final LikeEditProfilleActivity activity;

    @Override // java.lang.Runnable
    public final void run() {
        AppCompatActivity appCompatActivity = this.activity;
        LikeEditProfilleActivity.Companion launcher = LikeEditProfilleActivity.Companion;
        PushNotifier pushNotifier = PushNotifier.INSTANCE;
        // The string is looked up at run time, not at construction.
        String string = appCompatActivity.getResources().getString(R.string.aw7);
        // The 3 and null are forwarded unchanged to enqueueAlert.
        pushNotifier.enqueueAlert(string, 3, null);
    }

    public BioUpdateTask(LikeEditProfilleActivity likeEditProfilleActivity) {
        this.activity = likeEditProfilleActivity;
    }
}
