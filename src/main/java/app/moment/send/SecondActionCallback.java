/*
 * Zero-argument Kotlin callback that asks the activity's presenter to open a preview with request
 * code 2222, which differs from the 1111 used by ListSizeCallback. When the presenter is null the
 * call is skipped, and the result is always Unit.
 */
package app.moment.send;

import com.melvalia.xmeet.square_send.MeetNewSkinSendMoomentActivity;

import app.moment.send.view.SendMomentView2;
import app.ui.base.MvpActivity;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SecondActionCallback extends Lambda implements Function0 {
    public final MeetNewSkinSendMoomentActivity activity;

    public SecondActionCallback(MeetNewSkinSendMoomentActivity meetNewSkinSendMoomentActivity) {
        super(0);
        this.activity = meetNewSkinSendMoomentActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        MvpActivity activity = this.activity;
        SendMomentView2 presenter = (SendMomentView2) activity.presenter;
        if (presenter != null) {
            presenter.openPreview(activity, 2222);
        }
        return Unit.INSTANCE;
    }
}
