// Stand-in for com.tencent.imsdk.message.ImageElement of the Tencent IM SDK (an internal class of
// SDK versions newer than the served imsdk 5.1.62): a picture element. The local path is the
// sender's file; the image list is filled when the file is stored with the relay on sending. The
// stand-in scales no pictures, so the list holds the original picture (type 0) only.
package com.tencent.imsdk.message;

import java.util.ArrayList;
import java.util.List;

public class ImageElement extends MessageBaseElement {
    /** Format number of a picture whose format is not known. */
    public static final int IMAGE_FORMAT_UNKNOWN = 255;

    /** One stored picture: its type (0 original, 1 thumbnail, 2 large), id, size and URL. */
    public static class ImageInfo {
        public int type;
        public String uuid = "";
        public long size;
        public int width;
        public int height;
        public String url = "";
    }

    private String originalFilePath = "";
    private int imageFormat = IMAGE_FORMAT_UNKNOWN;
    private final List<ImageInfo> images = new ArrayList<>();

    public String getOriginalFilePath() {
        return originalFilePath;
    }

    public void setOriginalFilePath(String originalFilePath) {
        this.originalFilePath = originalFilePath;
    }

    public int getImageFormat() {
        return imageFormat;
    }

    public void setImageFormat(int imageFormat) {
        this.imageFormat = imageFormat;
    }

    public List<ImageInfo> getImages() {
        return images;
    }

    @Override
    public int getElementType() {
        return 3;
    }

    @Override
    public MessageBaseElement copyForReceiver() {
        ImageElement copy = new ImageElement();
        copy.imageFormat = imageFormat;
        for (ImageInfo image : images) {
            ImageInfo info = new ImageInfo();
            info.type = image.type;
            info.uuid = image.uuid;
            info.size = image.size;
            info.width = image.width;
            info.height = image.height;
            info.url = image.url;
            copy.images.add(info);
        }
        return copy;
    }
}
