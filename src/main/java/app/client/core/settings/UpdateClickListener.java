/*
 * Each click hides the red dot before asking UpdateChecker for its dialog, so the dot stays hidden
 * whatever the checker shows. The activity passed in is held for as long as the listener lives.
 */
package app.client.core.settings;

import android.view.View;

import app.image.UpdateChecker;
import app.res2.ViewIds;

import com.melvalia.xmeet.setting.FunAboutAcctivity;

/**
 * 检查更新点击监听器：隐藏红点，有新版本时弹出升级弹窗
 */
public final class UpdateClickListener implements View.OnClickListener {

    public final FunAboutAcctivity activity;

    public UpdateClickListener(FunAboutAcctivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity._$_findCachedViewById(ViewIds.red_dot).setVisibility(View.GONE);
        UpdateChecker.INSTANCE.showUpdateDialog();
    }
}
