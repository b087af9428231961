/*
 * Success handler for the fresh-feed request. When its flag is true, it first sends
 * likeOfficialMoment with FunLauncherAActivity.startTime and an empty list, then runs
 * FreshLoadSuccess on either outcome: MomentClickCallback shows the returned moment before running
 * it, and IgnoreErrorCallback drops the error. When the flag is false, FreshLoadSuccess runs at
 * once with the first response.
 */
package app.moment.post;

import com.melvalia.xmeet.bean.LikeOfficialMomentRequest;
import com.melvalia.xmeet.bean.MeetMomentReesponse;
import com.melvalia.xmeet.launcher.FunLauncherAActivity;

import app.chat.callback.ChatHelperKt;
import io.reactivex.Observable;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Lambda;
import moment.api.MomentApi;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class OfficialLikeCallback extends Lambda implements Function1 {
    public final MomentPresenter presenter;
    /**
     * Holds MomentPresenter's isFresh value, so only refreshes trigger the extra request.
     */
    public final boolean isOfficial;
    public final List<Long> ids;
    public final Long cursor;

    public OfficialLikeCallback(boolean isOfficial, MomentPresenter presenter, List<Long> ids, Long cursor) {
        super(1);
        this.isOfficial = isOfficial;
        this.presenter = presenter;
        this.ids = ids;
        this.cursor = cursor;
    }

    @Override
    public Object invoke(Object object) {

        MeetMomentReesponse meetMomentResponse = (MeetMomentReesponse) object;
        // Built before the branch so that every path runs the same completion with the same
        // response, ids and cursor.
        FreshLoadSuccess fresh = new FreshLoadSuccess(presenter, ids, meetMomentResponse, cursor, isOfficial);

        if (isOfficial) {
            MomentApi api = (MomentApi) presenter.model;
            if (api != null) {
                Observable call = api.likeOfficialMoment(new LikeOfficialMomentRequest(FunLauncherAActivity.startTime, EmptyList.INSTANCE), presenter.currentUserId);
                if (call != null) {
                    ChatHelperKt.request(call, presenter.model, presenter.view, false, new MomentClickCallback(presenter, fresh), new IgnoreErrorCallback(fresh));
                }
            }
        } else {
            fresh.invoke();
        }
        return Unit.INSTANCE;

    }
}
