/*
 * Zero-argument Kotlin callback that opens the photo picker through the activity's presenter. It
 * passes request code 1111 and the number of pictures already in activity.selectedPics. When the
 * presenter is null nothing happens, and the result is always Unit, as Function0 requires.
 */
package app.moment.send;

import com.melvalia.xmeet.square_send.MeetNewSkinSendMoomentActivity;

import app.moment.send.view.SendMomentView2;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ListSizeCallback extends Lambda implements Function0 {
    public final MeetNewSkinSendMoomentActivity activity;

    public ListSizeCallback(MeetNewSkinSendMoomentActivity meetNewSkinSendMoomentActivity) {
        super(0);
        this.activity = meetNewSkinSendMoomentActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        MeetNewSkinSendMoomentActivity activity = this.activity;
        SendMomentView2 presenter = (SendMomentView2) activity.presenter;
        if (presenter != null) {
            presenter.showPhotoPicker(activity, 1111, activity.selectedPics.size());
        }
        return Unit.INSTANCE;
    }
}
