/*
 * Holds one static Path instance that every user of the class shares.
 */
package app.video.shape;

import android.graphics.Path;

public final class SharedPath {
    public static final Path sharedPath = new Path();
}
