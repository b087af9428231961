/*
 * Runnable that fires when the match wait timer ends: unless the presenter has exited, it decides
 * whether the next match request may include a fake user and sends that request through the
 * presenter's model with the presenter's callback.
 */
package app.telrinex.call;

import com.melvalia.xmeet.ag.telrinex.activity.TelriNexPresenter;

import app.common.view.CommonHelpers;
import app.telrinex.TelriNexManager;
import app.util.Logger2;

public final class MatchTimeoutTask implements Runnable {
    public final TelriNexPresenter presenter;

    @Override
    public final void run() {
        TelriNexPresenter telriNexPresenter = this.presenter;
        if(!telriNexPresenter.exited) {
            StringBuilder builder = CommonHelpers.newStringBuilder("定时到了，开始寻找！！！ 已经寻找了共耗时了：");
            long currentTimeMillis = System.currentTimeMillis();
            Logger2.Companion.logInfo("agore", builder.append(currentTimeMillis - TelriNexManager.getInstance().matchStartTime).toString());
            boolean fakeIncluded;
            // A fake user is allowed only while remainingFakeCount is above 0 and the time since
            // matchStartTime exceeds fakeCount seconds; e.g. with fakeCount 5 and 12000 ms waited,
            // 12000 > 5000, so the flag is true.
            if(TelriNexManager.getInstance().remainingFakeCount > 0 && System.currentTimeMillis() - TelriNexManager.getInstance().matchStartTime > (TelriNexManager.getInstance().fakeCount * 1000)) {
                fakeIncluded = true;
            } else {
                fakeIncluded = false;
            }

            if(fakeIncluded) {
                Logger2.Companion.logInfo("agore", CommonHelpers.newStringBuilder("等待时间大于").append(TelriNexManager.getInstance().fakeCount * 1000 / 1000).append("秒，来一个假人").toString());
            }

            TelriNexCallModel model = (TelriNexCallModel) telriNexPresenter.model;
            // With no model attached, the task ends without sending a request.
            if(model != null) {
                model.requestCallStart(fakeIncluded,telriNexPresenter.callback);
            }

        }
    }

    public MatchTimeoutTask(TelriNexPresenter presenter) {
        super();
        this.presenter = presenter;
    }
}
