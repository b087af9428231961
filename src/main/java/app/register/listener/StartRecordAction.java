package app.register.listener;

import com.melvalia.xmeet.register.ui.LikeNewRegisteerActivity;

import app.util.picker.PhotoPicker;

import i.u.oo.f_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Sets avatar source 0, whereas the camera path uses 1, and opens PhotoPicker with request code
 * 1111.
 */
public final class StartRecordAction extends f_2 implements Function0<Unit> {
    public final LikeNewRegisteerActivity this$0;

    public StartRecordAction(LikeNewRegisteerActivity likeNewRegisteerActivity) {
        super(0);
        this.this$0 = likeNewRegisteerActivity;
    }

    @Override
    public final Unit invoke() {
        this.this$0.avatarSource = 0;
        PhotoPicker.pick$default(PhotoPicker.INSTANCE, this.this$0, 1111, 0, false, 0, 28);
        return Unit.INSTANCE;
    }
}
