package app.video.player.util;

import android.graphics.Bitmap;

import java.util.HashMap;

/**
 * The decoded pictures of one animation, by image key, so each is decoded once.
 */
public final class BitmapPool extends HashMap<String, Bitmap> {
}
