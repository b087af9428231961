/*
 * Opens the activity's subscription URL in whatever app handles a view intent, started for result
 * with request code 1000.
 */
package app.privilege;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.melvalia.xmeet.pri.LikeNewSkinPrivillegesActivity;

public final class ManageSubsClickListener implements View.OnClickListener {
    public final LikeNewSkinPrivillegesActivity activity;

    public ManageSubsClickListener(LikeNewSkinPrivillegesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        LikeNewSkinPrivillegesActivity activity = this.activity;
        int defaultFlag = LikeNewSkinPrivillegesActivity.defaultFlag;
        // Any exception from parsing or launching, such as no app being able to open the URL, is
        // swallowed, so the click simply does nothing.
        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(activity.subscriptionUrl));
            activity.startActivityForResult(intent, 1000);
        } catch (Exception e) {
        }
    }
}
