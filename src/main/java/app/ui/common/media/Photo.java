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
}
