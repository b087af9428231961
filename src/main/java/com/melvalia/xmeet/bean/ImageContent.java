/*
 * Serializable record of an image format code and a list of Image entries. Each entry gives a
 * type, size, width, height and URL.
 */
package com.melvalia.xmeet.bean;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.List;

public final class ImageContent implements Serializable {
    private final int ImageFormat;
    private final List<Image> ImageInfoArray;

    /**
     * An immutable entry whose constructor rejects a null URL, while its numeric fields take any
     * value.
     */
    public static final class Image {
        private final long Height;
        private final long Size;
        private final int Type;
        private final String URL;
        private final long Width;

        public Image(int type, long size, long width, long height, String url) {
            Intrinsics.checkNotNullParameter(url, "URL");
            this.Type = type;
            this.Size = size;
            this.Width = width;
            this.Height = height;
            this.URL = url;
        }

        public final long getHeight() {
            return this.Height;
        }

        public final long getSize() {
            return this.Size;
        }

        public final int getType() {
            return this.Type;
        }

        public final String getURL() {
            return this.URL;
        }

        public final long getWidth() {
            return this.Width;
        }
    }

    public ImageContent(int i, List<Image> list) {
        Intrinsics.checkNotNullParameter(list, "ImageInfoArray");
        this.ImageFormat = i;
        // Keeps the caller's list reference, so later changes to that list show through
        // getImageInfoArray.
        this.ImageInfoArray = list;
    }

    public final int getImageFormat() {
        return this.ImageFormat;
    }

    public final List<Image> getImageInfoArray() {
        return this.ImageInfoArray;
    }
}
