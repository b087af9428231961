/*
 * Success handler for the single-moment request that sendComment sends in mode 1. A non-null
 * moment goes straight to the detail screen's navigator together with the captured id,
 * comment-click flag and comment, while a null moment does nothing and shows no toast.
 */
package app.moment.notify;

import android.content.Context;

import com.melvalia.xmeet.bean.MeetCommment;
import com.melvalia.xmeet.bean.MeetMomeent;
import com.melvalia.xmeet.square.ui.activity.LikeNewMomentSquareeDetailActivity;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MomentOpenCallback extends Lambda<Unit> implements Function1<MeetMomeent, Unit> {
    public final Context context;
    public final long momentId;
    public final boolean clickComment;
    public final MeetCommment comment;

    @Override
    public Unit invoke(MeetMomeent moment) {
        if (moment != null) {
            Context context = this.context;
            long momentId = this.momentId;
            boolean clickComment = this.clickComment;
            MeetCommment comment = this.comment;
            // This matches the call in MomentDetailCallback, except that the fourth argument is
            // true and the moment comes straight from the response rather than from a list.
            LikeNewMomentSquareeDetailActivity.navigator.start(context, moment, momentId, true, 2, clickComment, null, comment);
        }
        return Unit.INSTANCE;
    }

    public MomentOpenCallback(Context context, long momentId, boolean clickComment, MeetCommment comment) {
        super(1);
        this.context = context;
        this.momentId = momentId;
        this.clickComment = clickComment;
        this.comment = comment;
    }
}
