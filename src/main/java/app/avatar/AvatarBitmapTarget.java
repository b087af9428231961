/*
 * Receives a decoded bitmap from a Glide load and hands it to a FunmeAvatarImageView by setting
 * the view's staticBitmap field and invalidating the view so it redraws.
 */
package app.avatar;

import android.graphics.Bitmap;

import com.melvalia.xmeet.widget.imageview.FunmeAvatarImageView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import kotlin.jvm.internal.Intrinsics;

public final class AvatarBitmapTarget extends SimpleTarget<Bitmap> {

    public final FunmeAvatarImageView avatarView;

    public AvatarBitmapTarget(FunmeAvatarImageView funmeAvatarImageView) {
        this.avatarView = funmeAvatarImageView;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        Bitmap bitmap = (Bitmap) resource;
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");

        final FunmeAvatarImageView imageView = this.avatarView;
        imageView.staticBitmap = bitmap;
        // Setting the field alone does not repaint; invalidate() schedules a redraw that picks up
        // the new bitmap.
        imageView.invalidate();
    }
}
