package app.avatar;

import android.graphics.Bitmap;

import com.melvalia.xmeet.widget.imageview.FunmeAvatarImageView;

import d.OO.o.u.e.e_2;
import d.OO.o.u.f.oo;

import i.u.oo.Intrinsics;

/**
 * Load target that hands the loaded bitmap to a strongly held avatar view.
 */
public final class AvatarBitmapTarget extends e_2 {

    public final FunmeAvatarImageView avatarView;

    public AvatarBitmapTarget(FunmeAvatarImageView funmeAvatarImageView) {
        this.avatarView = funmeAvatarImageView;
    }

    @Override
    public void O(Object resource, oo transition) {
        Bitmap bitmap = (Bitmap) resource;
        Intrinsics.ooO(bitmap, "bitmap");

        final FunmeAvatarImageView imageView = this.avatarView;
        // invalidate schedules a redraw so the new bitmap is picked up. Storing it alone does not
        // repaint.
        imageView.staticBitmap = bitmap;
        imageView.invalidate();
    }
}
