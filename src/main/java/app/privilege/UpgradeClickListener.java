/*
 * Same behaviour as the manage-subscription button, used for the upgrade button: opens the
 * activity's subscription URL with a view intent, request code 1000.
 */
package app.privilege;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.melvalia.xmeet.pri.LikeNewSkinPrivillegesActivity;

public final class UpgradeClickListener implements View.OnClickListener {
    public final LikeNewSkinPrivillegesActivity activity;

    public UpgradeClickListener(LikeNewSkinPrivillegesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        LikeNewSkinPrivillegesActivity activity = this.activity;
        int defaultFlag = LikeNewSkinPrivillegesActivity.defaultFlag;
        // Failures, such as no app being able to handle the URL, are caught and ignored, leaving
        // the screen unchanged.
        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(activity.subscriptionUrl));
            activity.startActivityForResult(intent, 1000);
        } catch (Exception e) {
        }
    }
}
