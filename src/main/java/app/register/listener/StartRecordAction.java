/*
 * No-argument action that marks the avatar as coming from the picker (avatarSource 0, where the
 * camera path sets 1) and opens the media picker with request code 1111.
 */
package app.register.listener;

import com.melvalia.xmeet.register.ui.LikeNewRegisteerActivity;

import app.ui.common.media.PhotoPicker;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StartRecordAction extends Lambda<Unit> implements Function0<Unit> {
    public final LikeNewRegisteerActivity this$0;

    public StartRecordAction(LikeNewRegisteerActivity likeNewRegisteerActivity) {
        super(0);
        this.this$0 = likeNewRegisteerActivity;
    }

    @Override
    public final Unit invoke() {
        this.this$0.avatarSource = 0;
        PhotoPicker.pickMediaDefaults(PhotoPicker.instance, this.this$0, 1111, 0, false, 0, 28);
        return Unit.INSTANCE;
    }
}
