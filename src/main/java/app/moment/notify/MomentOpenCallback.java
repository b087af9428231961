package app.moment.notify;

import android.content.Context;

import com.melvalia.xmeet.bean.MeetCommment;
import com.melvalia.xmeet.bean.MeetMomeent;
import com.melvalia.xmeet.square.ui.activity.LikeNewMomentSquareeDetailActivity;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Success handler for the single-moment fetch in sendComment. It opens the returned moment with
 * the flag true, where the list path passes false.
 */
public final class MomentOpenCallback extends Lambda<Unit> implements Function1<MeetMomeent, Unit> {
    public final Context context;
    public final long momentId;
    public final boolean clickComment;
    public final MeetCommment comment;

    @Override
    public Unit invoke(MeetMomeent meetMomeent) {
        MeetMomeent it = meetMomeent;
        // A null moment opens nothing and shows no toast.
        if (it != null) {
            Context context = this.context;
            long j = this.momentId;
            boolean z = this.clickComment;
            MeetCommment meetCommment = this.comment;
            LikeNewMomentSquareeDetailActivity.navigator.start(context, it, j, true, 2, z, null, meetCommment);
        }
        return Unit.INSTANCE;
    }

    public MomentOpenCallback(Context context, long j, boolean z, MeetCommment meetCommment) {
        super(1);
        this.context = context;
        this.momentId = j;
        this.clickComment = z;
        this.comment = meetCommment;
    }
}
