/*
 * Holds drawing state for one VideoItem: the item itself, a new bitmap pool, and a fixed-size
 * cache of frame records that carry a key, a path and a sprite layout.
 */
package app.video.render;

import app.video.player.VideoItem;
import app.video.shape.SpriteLayout;
import app.video.player.util.BitmapPool;
import app.video.player.util.FixedSizeCache;

import kotlin.jvm.internal.Intrinsics;

public class VideoPainter {

    public final class FrameInfo {
        public String key;
        public String path;
        public SpriteLayout layout;

        // The trailing int is a default-argument mask; every field starts unset.
        public FrameInfo(String key, String path, SpriteLayout layout, int defaultsMask) {
            this.key = null;
            this.path = null;
            this.layout = null;
        }

    }

    public final VideoItem videoItem;
    public final BitmapPool bitmapPool;
    public final FixedSizeCache<FrameInfo> frameCache;

    public VideoPainter(VideoItem videoItem) {
        // Throws at construction if videoItem is null.
        Intrinsics.checkNotNullParameter(videoItem, "videoItem");
        this.videoItem = videoItem;
        this.bitmapPool = new BitmapPool();
        // Capacity follows the sprite count but never drops below one: zero sprites gives 1, five
        // gives 5.
        this.frameCache = new FixedSizeCache<>(Math.max(1, videoItem.sprites.size()));
    }
}
