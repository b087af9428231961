// Stand-in for com.tencent.imsdk.v2.V2TIMVideoElem of the Tencent IM SDK (the served imsdk 5.1.62
// needs native libraries that do not load on this JVM): a video element: the video and its snapshot
// picture, stored, served by the IM relay (stubs/localserver/ImRelay) once the message is sent.
package com.tencent.imsdk.v2;

import com.tencent.imsdk.message.VideoElement;

public class V2TIMVideoElem extends V2TIMElem {
    public V2TIMVideoElem() {
        setOwnElement(new VideoElement());
    }

    private VideoElement video() {
        return (VideoElement) element();
    }

    public String getVideoUUID() {
        return video().getVideoUUID();
    }

    public int getVideoSize() {
        return (int) video().getVideoFileSize();
    }

    public int getDuration() {
        return video().getVideoDuration();
    }

    /** The address the video is served at. */
    public void getVideoUrl(V2TIMValueCallback<String> callback) {
        LocalClient.get().url(getVideoUUID(), callback);
    }

    public String getSnapshotUUID() {
        return video().getSnapshotUUID();
    }

    public int getSnapshotSize() {
        return (int) video().getSnapshotFileSize();
    }

    public int getSnapshotWidth() {
        return video().getSnapshotWidth();
    }

    public int getSnapshotHeight() {
        return video().getSnapshotHeight();
    }
}
