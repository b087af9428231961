/*
 * Opens the image viewer activity for a list of images, pairing each image with the on-screen view
 * at the same position so the viewer gets its starting bounds. startImageViewer turns each
 * ImageInfo into an ImageItem through buildDraggableImage, which also fills in a missing URL from
 * the other one. It then starts the activity with the list and start index, without a transition
 * animation.
 */
package app.imageviewer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.melvalia.xmeet.imageviewer.extension.MeetMyImagesVieeweActivity;

import d.Ooo.OO.draggable.ImageRect;
import app.main.module.imageviewer.core.model.ImageItem;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class ImageViewerLauncher {
    public static final ImageViewerLauncher INSTANCE = new ImageViewerLauncher();

    static {
        INSTANCE.getClass().getSimpleName();
    }

    /**
     * An empty imgInfos starts nothing; views may be shorter than imgInfos, and index is passed on
     * unchecked.
     */
    public final void startImageViewer(Context context, List<? extends View> views, List<ImageInfo> imgInfos, int index, boolean enableDraggable) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(imgInfos, "imgInfos");
        if (!imgInfos.isEmpty()) {
            ArrayList draggableImages = new ArrayList();
            int position = 0;
            for (Object item : imgInfos) {
                int nextPosition = position + 1;
                // A negative position can only come from int overflow of the counter, which ends
                // in an exception.
                if (position < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                ImageInfo imageInfo = (ImageInfo) item;
                // Images past the end of views get no view, so they carry no source bounds.
                if (position < views.size()) {
                    draggableImages.add(buildDraggableImage(views.get(position), imageInfo.originUrl, imageInfo.thumbnailUrl, imageInfo.timestamp, enableDraggable));
                } else {
                    draggableImages.add(buildDraggableImage(null, imageInfo.originUrl, imageInfo.thumbnailUrl, imageInfo.timestamp, enableDraggable));
                }
                position = nextPosition;
            }
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(draggableImages, "draggableImages");
            Intent intent = new Intent(context, MeetMyImagesVieeweActivity.class);
            // The viewer reads these extras under the keys "draggableImages" and "index".
            intent.putExtra("draggableImages", draggableImages);
            intent.putExtra("index", index);
            context.startActivity(intent);
            // Only an Activity can override the transition, so any other Context is started with
            // the default animation.
            if (context instanceof Activity) {
                ((Activity) context).overridePendingTransition(0, 0);
            }
        }
    }

    public final ImageItem buildDraggableImage(View view, String originUrl, String thumbnailUrl, long timestamp, boolean enableDraggable) {
        boolean hasOrigin;
        ImageItem imageItem;
        // Without a view the item is built with a null ImageRect.
        if (view == null) {
            imageItem = new ImageItem(originUrl, thumbnailUrl, null, timestamp, enableDraggable, 4);
        } else {
            int[] location = new int[2];
            // Window coordinates give the view's top-left; with its width and height they form the
            // source rectangle.
            view.getLocationInWindow(location);
            int top = location[1];
            imageItem = new ImageItem(originUrl, thumbnailUrl, new ImageRect(location[0], top, view.getWidth(), view.getHeight(), 0.0f, 16), timestamp, enableDraggable);
        }
        // When only one of the two URLs is set, use it for both
        if (imageItem.originUrl.length() > 0) {
            hasOrigin = true;
        } else {
            hasOrigin = false;
        }
        if (hasOrigin && imageItem.thumbnailUrl.length() > 0) {
            return imageItem;
        }
        // With origin "" and thumbnail "t", origin becomes "t"; with both empty, the next line
        // copies "" and both stay empty.
        if (imageItem.originUrl.length() == 0) {
            if (imageItem.thumbnailUrl.length() > 0 ? true : hasOrigin) {
                imageItem.originUrl = imageItem.thumbnailUrl;
                return imageItem;
            }
        }
        // Reached when only the origin is set, so the thumbnail reuses it: origin "o" and
        // thumbnail "" give "o" for both.
        imageItem.thumbnailUrl = imageItem.originUrl;
        return imageItem;
    }

    public static final class ImageInfo {
        public final String thumbnailUrl;
        public final String originUrl;
        public final long timestamp;

        // Set bits of defaults mark arguments that take their default value
        public ImageInfo(String thumbnailUrl, String originUrl, long timestamp, int defaults) {
            if ((defaults & 2) != 0) {
                originUrl = "";
            }
            Intrinsics.checkNotNullParameter(thumbnailUrl, "thumbnailUrl");
            Intrinsics.checkNotNullParameter(originUrl, "originUrl");
            // Passing defaults 6 sets bits 2 and 4, so originUrl becomes "" and the timestamp
            // becomes 0, whatever was passed; thumbnailUrl has no default and must be non-null.
            long resolvedTimestamp = (defaults & 4) != 0 ? 0L : timestamp;
            this.thumbnailUrl = thumbnailUrl;
            this.originUrl = originUrl;
            this.timestamp = resolvedTimestamp;
        }
    }
}
