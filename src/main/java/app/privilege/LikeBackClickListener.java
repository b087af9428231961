/*
 * Makes the back button on the privileges screen act like the system back key by calling the
 * activity's onBackPressed.
 */
package app.privilege;

import android.view.View;

import app.ui.base.BaseActivity;

import com.melvalia.xmeet.pri.LikeNewSkinPrivillegesActivity;

public final class LikeBackClickListener implements View.OnClickListener {
    public final LikeNewSkinPrivillegesActivity activity;

    public LikeBackClickListener(LikeNewSkinPrivillegesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        BaseActivity activity = this.activity;
        int defaultFlag = LikeNewSkinPrivillegesActivity.defaultFlag;
        // Delegating to onBackPressed keeps any back handling that the activity overrides.
        activity.onBackPressed();
    }
}
