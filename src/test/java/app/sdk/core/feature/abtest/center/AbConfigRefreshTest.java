/*
 * Checks that the start fetched the A/B configuration and set an alarm about eight hours ahead.
 * The test then changes the parameters the backend hands out and finds that alarm among the
 * scheduled ones. It fires the alarm's PendingIntent directly, as if the alarm rang. It then polls
 * until the broadcast config reads the new value.
 */
package app.sdk.core.feature.abtest.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;

import app.config2.FeatureRegistry;

import com.melvalia.xmeet.testing.AppTestRunner;
import com.melvalia.xmeet.testing.SignedIn;

import java.util.Map;

import localserver.LocalBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/**
 * N5: the start fetches the A/B configuration and sets an alarm 8 hours on; when it rings the
 * app fetches again and its feature settings follow what the A/B host now hands out.
 */
@RunWith(AppTestRunner.class)
public class AbConfigRefreshTest {
    @Test
    public void theEightHourAlarmFetchesTheNewConfiguration() throws Exception {
        // 499 is the value the start's first fetch produced, before the backend's parameters
        // change.
        assertEquals(499, FeatureRegistry.getBroadcastConfig().getBroadcastEffect());
        // The backend serves requests on another thread, so its state is changed only while
        // holding its lock.
        synchronized (LocalBackend.get().state) {
            LocalBackend.get().state.abParameters.put("1171", Map.of("broadcast_effect", "250"));
        }

        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = null;
        // The alarm is matched by its intent action; if several match, the last one in the list is
        // kept.
        for (ShadowAlarmManager.ScheduledAlarm scheduled : shadowOf(alarms).getScheduledAlarms()) {
            if ("action_to_get_abtest".equals(shadowOf(scheduled.operation).getSavedIntent().getAction())) alarm = scheduled;
        }
        assertNotNull("the start set no alarm for the next fetch", alarm);
        long inEightHours = System.currentTimeMillis() + 8 * 3600_000L;
        // A 60 s tolerance allows for the time between setting the alarm and this line.
        assertEquals(inEightHours, alarm.getTriggerAtMs(), 60_000);
        // Sending the PendingIntent does what the alarm would do when it rang.
        alarm.operation.send();

        SignedIn.until(() -> FeatureRegistry.getBroadcastConfig().getBroadcastEffect() == 250);
    }
}
