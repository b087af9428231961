/*
 * Receives the version lookup result for UpdateChecker. Both outcomes clear the checking flag, so
 * a later requestVersionInfo can run. On success the version is stored and, if dialog requests
 * were waiting, the dialog is shown.
 */
package app.image;

import com.melvalia.xmeet.libs.update.bean.Version;

import update.api.UpdateListener;

import static app.util.ViewExtKt.logInfo;

public final class UpdateCallback implements UpdateListener {
    @Override
    public void onSuccess(Version it) {
        UpdateChecker.checking = false;
        logInfo(this, "获取版本信息成功：" + it);
        UpdateChecker.latestVersion = it;

        if (UpdateChecker.pendingCheckCount > 0) {
            // The counter must be reset before the call, because showUpdateDialog returns early
            // while pendingCheckCount is above zero.
            UpdateChecker.pendingCheckCount = 0;
            UpdateChecker.INSTANCE.showUpdateDialog();
        }
    }

    @Override
    public void onFailure(String msg) {
        // On failure, latestVersion keeps whatever it held before and waiting dialog requests stay
        // counted.
        UpdateChecker.checking = false;
        logInfo(this, "获取版本信息失败：" + msg);
    }
}
