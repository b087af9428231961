/*
 * Asks the activity's presenter, cast to SendMomentView2, to call pickImages with request code
 * 3344. A null presenter turns the call into a silent no-op.
 */
package app.moment.send;

import com.melvalia.xmeet.square_send.MeetNewSkinSendMoomentActivity;

import app.moment.send.view.SendMomentView2;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RequestVideoAction extends Lambda<Unit> implements Function0<Unit> {
    public final MeetNewSkinSendMoomentActivity activity;

    @Override
    public Unit invoke() {
        SendMomentView2 sendMomentView2 = (SendMomentView2) this.activity.presenter;
        if (sendMomentView2 != null) {
            sendMomentView2.pickImages(this.activity, 3344);
        }
        return Unit.INSTANCE;
    }

    public RequestVideoAction(MeetNewSkinSendMoomentActivity meetNewSkinSendMoomentActivity) {
        super(0);
        this.activity = meetNewSkinSendMoomentActivity;
    }
}
