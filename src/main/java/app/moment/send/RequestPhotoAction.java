/*
 * Asks the activity's presenter, cast to SendMomentView2, to call takePhoto with request code
 * 1122. When the presenter is null, nothing happens and no error is shown.
 */
package app.moment.send;

import com.melvalia.xmeet.square_send.MeetNewSkinSendMoomentActivity;

import app.moment.send.view.SendMomentView2;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RequestPhotoAction extends Lambda<Unit> implements Function0<Unit> {
    public final MeetNewSkinSendMoomentActivity activity;

    @Override
    public Unit invoke() {
        SendMomentView2 sendMomentView2 = (SendMomentView2) this.activity.presenter;
        if (sendMomentView2 != null) {
            sendMomentView2.takePhoto(this.activity, 1122);
        }
        return Unit.INSTANCE;
    }

    public RequestPhotoAction(MeetNewSkinSendMoomentActivity meetNewSkinSendMoomentActivity) {
        super(0);
        this.activity = meetNewSkinSendMoomentActivity;
    }
}
