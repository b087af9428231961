/*
 * Broadcast worker for normal gifts, active only while the main screen is resumed.
 */
package app.push.broadcast;

import app.data.db.GiftBroadcastInfo;
import app.util.Observable;

import com.melvalia.xmeet.main.ui.activity.MeetMainActtivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.LinkedBlockingDeque;

public final class NormalGiftBroadcastWorker extends BroadcastWorker {
    public NormalGiftBroadcastWorker(LinkedBlockingDeque<GiftBroadcastInfo> queue, Observable<GiftBroadcastInfo> liveData, String queueName) {
        super(queue, liveData, queueName);
    }

    @Override
    public String[] getActivityNames() {
        String[] names = new String[1];
        String simpleName = MeetMainActtivity.class.getSimpleName();
        Intrinsics.checkNotNullExpressionValue(simpleName, "MeetMainActtivity::class.java.simpleName");
        names[0] = simpleName;
        return names;
    }
}
