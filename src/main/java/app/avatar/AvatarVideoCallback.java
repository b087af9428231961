package app.avatar;

import com.melvalia.xmeet.widget.imageview.FunmeAvatarImageView;

import d.oOoO.o.s;
import d.oOoO.o.y;

import i.u.oo.Intrinsics;

import java.lang.ref.WeakReference;

public final class AvatarVideoCallback implements s.ooO {

    /**
     * Weak so a pending video load does not keep the avatar view alive once it is gone.
     */
    public final WeakReference<FunmeAvatarImageView> viewRef;

    public AvatarVideoCallback(WeakReference<FunmeAvatarImageView> weakReference) {
        this.viewRef = weakReference;
    }

    @Override
    public void O() {
    }

    @Override
    public void o(y videoItem) {
        Intrinsics.ooO(videoItem, "videoItem");
        
        final FunmeAvatarImageView imageView = this.viewRef.get();
        // View already collected: the video item is dropped.
        if (imageView == null) {
            return;
        }
        // Applied through post so the view is touched on its UI thread, whichever thread delivered
        // the item.
        imageView.post(() -> {
            int i = FunmeAvatarImageView.DEFAULT_START;
            FunmeAvatarImageView.applyVideoItem(videoItem, imageView);
        });
    }
}
