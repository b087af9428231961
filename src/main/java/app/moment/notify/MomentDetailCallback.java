/*
 * Success handler for the moment-list request that the presenter sends when mode is not 1. It
 * opens the detail screen for the first moment in the response, or shows a fixed toast when the
 * response holds no moments, and does nothing for a null response. The context, id, comment-click
 * flag and comment come from the constructor.
 */
package app.moment.notify;

import android.content.Context;

import com.faceunity.nama.ui.ToastUtil;
import com.melvalia.xmeet.bean.MeetCommment;
import com.melvalia.xmeet.bean.MeetMomentReesponse;
import com.melvalia.xmeet.square.ui.activity.LikeNewMomentSquareeDetailActivity;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MomentDetailCallback extends Lambda<Unit> implements Function1<MeetMomentReesponse, Unit> {
    public final Context context;
    public final long momentId;
    public final boolean clickComment;
    public final MeetCommment comment;

    @Override
    public Unit invoke(MeetMomentReesponse response) {
        if (response != null) {
            Context context = this.context;
            long momentId = this.momentId;
            boolean clickComment = this.clickComment;
            MeetCommment comment = this.comment;
            // Only index 0 is used; with three moments returned, the other two are ignored.
            if (!response.getMoment().isEmpty()) {
                // The fourth argument is false here, while MomentOpenCallback passes true for the
                // same call.
                LikeNewMomentSquareeDetailActivity.navigator.start(context, response.getMoment().get(0), momentId, false, 2, clickComment, null, comment);
            } else {
                ToastUtil.INSTANCE.showToast(context, com.funme.lite.R.string.a9r);
            }
        }
        return Unit.INSTANCE;
    }

    public MomentDetailCallback(Context context, long momentId, boolean clickComment, MeetCommment comment) {
        super(1);
        this.context = context;
        this.momentId = momentId;
        this.clickComment = clickComment;
        this.comment = comment;
    }
}
