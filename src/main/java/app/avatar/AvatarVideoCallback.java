/*
 * Receives the result of an SVGA parse and, if the target avatar view is still reachable, applies
 * the parsed video entity to it through the view's message queue. Parse errors are ignored.
 */
package app.avatar;

import com.melvalia.xmeet.widget.imageview.FunmeAvatarImageView;

import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;

public final class AvatarVideoCallback implements SVGAParser.ParseCompletion {

    /**
     * Held weakly so a pending parse does not keep the view alive; it can be cleared by the time
     * parsing completes.
     */
    public final WeakReference<FunmeAvatarImageView> viewRef;

    public AvatarVideoCallback(WeakReference<FunmeAvatarImageView> weakReference) {
        this.viewRef = weakReference;
    }

    @Override
    public void onError() {
    }

    @Override
    public void onComplete(SVGAVideoEntity videoItem) {
        Intrinsics.checkNotNullParameter(videoItem, "videoItem");
        
        final FunmeAvatarImageView imageView = this.viewRef.get();
        // A collected view means there is nothing to update, so the result is dropped.
        if (imageView == null) {
            return;
        }
        // post queues the work on the view's main-thread message queue, so applyVideoItem touches
        // the view there even when onComplete arrives on another thread.
        imageView.post(() -> {
            int i = FunmeAvatarImageView.DEFAULT_START;
            FunmeAvatarImageView.applyVideoItem(videoItem, imageView);
        });
    }
}
