package com.melvalia.xmeet.launcher;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.melvalia.xmeet.testing.AppTestRunner;
import com.melvalia.xmeet.testing.Launch;
import com.melvalia.xmeet.testing.SignedIn;

import app.friend.UserTimeTracker;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import localserver.LocalBackend;
import localserver.ShellRoutes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/**
 * N9: on a launch the app takes the servers' time (/times): a server clock 3 hours ahead of the
 * device becomes the app's server clock; and the device's location (its last GPS fix) reaches the
 * servers with the launch report.
 */
@RunWith(AppTestRunner.class)
public class ServerTimeAndLocationTest {
    @Test
    public void theAppFollowsTheServerClockAndReportsTheLocation() {
        // The server clock runs ahead from the first launch on (SignedIn starts the app from its icon).
        long ahead = 3 * 3600_000L;
        LocalBackend.get().state.clockOffsetMillis = ahead;
        int me = SignedIn.user("Kai", 0);
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(48.8566);
        fix.setLongitude(2.3522);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locations).simulateLocation(fix);

        Launch.fromIcon();
        SignedIn.until(() -> Math.abs(UserTimeTracker.Companion.getInstance().getCurrentTime() - System.currentTimeMillis() - ahead) < 60_000);
        SignedIn.until(() -> reports(me).stream().anyMatch(report -> report.get("latitude").equals(48.8566)));
        Map<String, Object> report = reports(me).stream().filter(sent -> sent.get("latitude").equals(48.8566)).findFirst().get();
        assertEquals(2.3522, (Double) report.get("longitude"), 1e-9);
    }

    private static List<Map<String, Object>> reports(int userId) {
        List<Map<String, Object>> reports = new ArrayList<>();
        synchronized (ShellRoutes.shell()) {
            for (Map<String, Object> report : ShellRoutes.shell().launches) {
                if (report.get("user_id").equals(userId)) reports.add(report);
            }
        }
        return reports;
    }
}
