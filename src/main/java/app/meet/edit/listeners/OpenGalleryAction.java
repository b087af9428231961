/*
 * No-argument Kotlin function that opens the shared photo picker from the profile-edit activity.
 */
package app.meet.edit.listeners;

import com.melvalia.xmeet.edit.ui.LikeEditProfilleActivity;

import app.ui.common.media.PhotoPicker;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OpenGalleryAction extends Lambda<Unit> implements Function0<Unit> {
    public final LikeEditProfilleActivity activity;

    public OpenGalleryAction(LikeEditProfilleActivity likeEditProfilleActivity) {
        super(0);
        this.activity = likeEditProfilleActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public Unit invoke() {
        // The activity is the launching context, and 1111 is passed as the request code. The
        // remaining arguments 0, false, 0 and 28 are forwarded unchanged to pickMediaDefaults.
        PhotoPicker.pickMediaDefaults(PhotoPicker.instance, this.activity, 1111, 0, false, 0, 28);
        return Unit.INSTANCE;
    }
}
