package com.melvalia.xmeet.libs.statistics.main;

import com.melvalia.xmeet.testing.AppTestRunner;
import com.melvalia.xmeet.testing.SignedIn;

import localserver.LocalBackend;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * N4: the start records its launch statistic, and the statistics SDK uploads it to the
 * statistics host when the main thread next idles.
 */
@RunWith(AppTestRunner.class)
public class LaunchStatisticsUploadTest {
    @Test
    public void theLaunchStatisticReachesTheStatisticsHost() {
        SignedIn.until(() -> LocalBackend.get().state.statisticBatches() > 0);
    }
}
