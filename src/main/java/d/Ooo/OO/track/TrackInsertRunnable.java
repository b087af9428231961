/*
 * Sends one tracking record as a statistics insert. It lets alias fields fill any unset main
 * fields, logs the record, then builds the insert from the ad id and those main fields.
 */
package d.Ooo.OO.track;

import app.ui.dialog.AdIdHolder;
import app.core.main.util.base.AppLog;

import com.melvalia.xmeet.libs.statistics.bean.FunmeStatisticBean104;
import com.melvalia.xmeet.libs.statistics.main.Statistic;

public final class TrackInsertRunnable implements Runnable {
    public final BaseTrackData data;

    public TrackInsertRunnable(BaseTrackData data2) {
        this.data = data2;
    }

    @Override
    public final void run() {
        BaseTrackData it = this.data;
        // This must run before the fields are read, or values set only under alias names would be
        // lost.
        it.applyAliases();
        AppLog.logInfo("Track", "insert104: " + it);
        Statistic.Companion.insert104(new FunmeStatisticBean104(AdIdHolder.getInstance().getAdId(), "1", 1, it.operateCode, it.statisticsObj, it.activityCode, it.entrance, "1", it.tab, "null", it.relativeObj));
    }
}
