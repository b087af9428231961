package com.melvalia.xmeet.libs.statistics.main;

import static org.junit.Assert.assertTrue;

import com.melvalia.xmeet.testing.AppTestRunner;
import com.melvalia.xmeet.testing.SignedIn;

import java.util.Map;

import localserver.LocalBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/**
 * N4: the start records its launch statistic, and the statistics SDK uploads it to the
 * statistics host when the main thread next idles: the host reads the batch and keeps its record,
 * which names this app and this device.
 */
@RunWith(AppTestRunner.class)
public class LaunchStatisticsUploadTest {
    @Test
    public void theLaunchStatisticReachesTheStatisticsHost() {
        SignedIn.until(() -> LocalBackend.get().state.statisticBatches() > 0);
        String app = RuntimeEnvironment.getApplication().getPackageName();
        boolean launch = false;
        for (Map<String, Object> record : LocalBackend.get().state.statisticRecords()) {
            launch |= app.equals(record.get("pi")) && "5f3a9c2e7b1d4086".equals(record.get("ui")) && Double.valueOf(200).equals(record.get("ch"));
        }
        assertTrue("no launch record of this app and device: " + LocalBackend.get().state.statisticRecords(), launch);
    }
}
