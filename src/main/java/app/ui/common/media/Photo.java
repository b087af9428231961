package app.ui.common.media;

import kotlin.jvm.internal.Intrinsics;

public final class Photo {

    /**
     * 1 for an image, 2 for a video
     */
    public int mediaType = 1;

    public String path = "";

    public final void setPath(String value) {
        // Rejects null; path is never null.
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        path = value;
    }

    public int width;

    public int height;

    public int duration;

    /**
     * The video's rotation in degrees, as its metadata gives it.
     */
    public int rotation;

    public final int getType() {
        return mediaType;
    }

    public final void setType(int type) {
        mediaType = type;
    }

    /**
     * The path under the name the sender reads it by.
     */
    public final String getUrl() {
        return path;
    }

    public final int getOrientation() {
        return rotation;
    }
}
