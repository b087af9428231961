/*
 * Image message bean, built by passing 1 to the base constructor, holding a list of image elements
 * and an optional original file path. Each ImageElem describes one rendition (type, size,
 * dimensions, uuid) and builds its local cache file path from the shared cache directory, the
 * current user id and its uuid. Equality and hashing combine the base values with the list and the
 * path.
 */
package com.melvalia.xmeet.im.message.bean;

import app.chat.im.ImManager;
import app.cache.CacheConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class ImageMessage extends IMMessage {
    /**
     * Starts empty and setImageList rejects null, so hashCode can call imageList.hashCode without
     * a null check.
     */
    private List<ImageElem> imageList = new ArrayList();
    private String originPath;

    /**
     * ImageElem overrides neither equals nor hashCode, so ImageMessage.equals matches lists only
     * when they hold the same element instances in the same order.
     */
    public static final class ImageElem {
        private int height;
        private boolean illegal;
        private int size;
        private int width;
        private ImageType imageType = ImageType.Thumb;
        private String uuid = "";

        public final int getHeight() {
            return this.height;
        }

        public final boolean getIllegal() {
            return this.illegal;
        }

        public final ImageType getImageType() {
            return this.imageType;
        }

        /**
         * Builds cacheDirPath + "/image/" + currentUserId + uuid + ".jpg" with no separator
         * between user id and uuid, e.g. user "u7" and uuid "ab" give ".../image/u7ab.jpg". mkdir
         * creates only the final directory level, so cacheDirPath must already exist for the
         * folder to be made, and the path is returned either way.
         */
        public final String getPath() {
            File file = new File(CacheConfig.cacheDirPath + "/image/");
            file.mkdir();
            StringBuilder sb = new StringBuilder();
            sb.append(CacheConfig.cacheDirPath);
            sb.append("/image/");
            ImManager imManager = ImManager.INSTANCE;
            sb.append(ImManager.currentUserId);
            sb.append(this.uuid);
            sb.append(".jpg");
            return sb.toString();
        }

        public final int getSize() {
            return this.size;
        }

        public final String getUuid() {
            return this.uuid;
        }

        public final int getWidth() {
            return this.width;
        }

        public final void setHeight(int height) {
            this.height = height;
        }

        public final void setIllegal(boolean illegal) {
            this.illegal = illegal;
        }

        public final void setImageType(ImageType imageType) {
            Objects.requireNonNull(imageType, "<set-?>");
            this.imageType = imageType;
        }

        public final void setSize(int size) {
            this.size = size;
        }

        public final void setUuid(String uuid) {
            Objects.requireNonNull(uuid, "<set-?>");
            this.uuid = uuid;
        }

        public final void setWidth(int width) {
            this.width = width;
        }
    }

    public ImageMessage() {
        super(1);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ImageMessage)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        List<ImageElem> list = this.imageList;
        ImageMessage imageMessage = (ImageMessage) obj;
        if (!Objects.equals(list, imageMessage.imageList)) {
            return false;
        }
        // originPath may be null, and Objects.equals treats two nulls as equal, matching the 0
        // that hashCode uses for a null path.
        return Objects.equals(this.originPath, imageMessage.originPath);
    }

    public final List<ImageElem> getImageList() {
        return this.imageList;
    }

    public final String getOriginPath() {
        return this.originPath;
    }

    @Override
    public int hashCode() {
        int hashCode = ((super.hashCode() * 31) + this.imageList.hashCode()) * 31;
        String originPath = this.originPath;
        return hashCode + (originPath != null ? originPath.hashCode() : 0);
    }

    public final void setImageList(List<ImageElem> list) {
        Objects.requireNonNull(list, "<set-?>");
        this.imageList = list;
    }

    public final void setOriginPath(String originPath) {
        this.originPath = originPath;
    }
}
