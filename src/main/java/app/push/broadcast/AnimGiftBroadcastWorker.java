/*
 * Broadcast worker for animated gifts that stays active while the main, user profile or match
 * screen is resumed.
 */
package app.push.broadcast;

import app.data.db.GiftBroadcastInfo;
import app.util.Observable;

import com.melvalia.xmeet.main.ui.activity.MeetMainActtivity;
import com.melvalia.xmeet.match.ui.FunNewSkinMatcchActivity;
import com.melvalia.xmeet.profile.ui.FunNewSkinUserProofileActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.LinkedBlockingDeque;

public final class AnimGiftBroadcastWorker extends BroadcastWorker {
    public AnimGiftBroadcastWorker(LinkedBlockingDeque<GiftBroadcastInfo> queue, Observable<GiftBroadcastInfo> liveData, String queueName) {
        super(queue, liveData, queueName);
    }

    @Override
    public String[] getActivityNames() {
        String[] names = new String[3];
        String simpleName = MeetMainActtivity.class.getSimpleName();
        Intrinsics.checkNotNullExpressionValue(simpleName, "MeetMainActtivity::class.java.simpleName");
        names[0] = simpleName;
        String profileName = FunNewSkinUserProofileActivity.class.getSimpleName();
        Intrinsics.checkNotNullExpressionValue(profileName, "FunNewSkinUserProofileAc…ty::class.java.simpleName");
        names[1] = profileName;
        String matchName = FunNewSkinMatcchActivity.class.getSimpleName();
        Intrinsics.checkNotNullExpressionValue(matchName, "FunNewSkinMatcchActivity::class.java.simpleName");
        names[2] = matchName;
        return names;
    }
}
