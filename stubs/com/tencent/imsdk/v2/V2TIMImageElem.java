// Stand-in for com.tencent.imsdk.v2.V2TIMImageElem of the Tencent IM SDK (the served imsdk 5.1.62
// needs native libraries that do not load on this JVM): a picture element: the sender's local path
// and the stored pictures, which download from the IM relay (stubs/localserver/ImRelay). The
// stand-in scales no pictures: the list holds the original (type 0) once the message is sent.
package com.tencent.imsdk.v2;

import com.tencent.imsdk.message.ImageElement;

import java.util.ArrayList;
import java.util.List;

public class V2TIMImageElem extends V2TIMElem {

    /** One stored picture. */
    public class V2TIMImage {
        private final ImageElement.ImageInfo info;

        V2TIMImage(ImageElement.ImageInfo info) {
            this.info = info;
        }

        public String getUUID() {
            return info.uuid;
        }

        public int getType() {
            return info.type;
        }

        public int getSize() {
            return (int) info.size;
        }

        public int getWidth() {
            return info.width;
        }

        public int getHeight() {
            return info.height;
        }

        public String getUrl() {
            return info.url;
        }

        /** Writes the picture to path. */
        public void downloadImage(String path, V2TIMDownloadCallback callback) {
            LocalClient.get().download(V2TIMImageElem.this, info.uuid, path, callback);
        }
    }

    public V2TIMImageElem() {
        setOwnElement(new ImageElement());
    }

    public String getPath() {
        return ((ImageElement) element()).getOriginalFilePath();
    }

    public List<V2TIMImage> getImageList() {
        List<V2TIMImage> list = new ArrayList<>();
        for (ImageElement.ImageInfo info : ((ImageElement) element()).getImages()) {
            list.add(new V2TIMImage(info));
        }
        return list;
    }
}
