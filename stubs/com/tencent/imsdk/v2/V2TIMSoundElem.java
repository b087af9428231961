// Stand-in for com.tencent.imsdk.v2.V2TIMSoundElem of the Tencent IM SDK (the served imsdk 5.1.62
// needs native libraries that do not load on this JVM): a voice element: the sender's local path,
// and the stored file, which downloads from the IM relay (stubs/localserver/ImRelay) once the
// message is sent.
package com.tencent.imsdk.v2;

import com.tencent.imsdk.message.SoundElement;

public class V2TIMSoundElem extends V2TIMElem {
    public V2TIMSoundElem() {
        setOwnElement(new SoundElement());
    }

    private SoundElement sound() {
        return (SoundElement) element();
    }

    public String getPath() {
        return sound().getSoundFilePath();
    }

    public String getUUID() {
        return sound().getSoundUUID();
    }

    public int getDataSize() {
        return (int) sound().getSoundFileSize();
    }

    public int getDuration() {
        return sound().getSoundDuration();
    }

    /** Writes the voice file to path. */
    public void downloadSound(String path, V2TIMDownloadCallback callback) {
        LocalClient.get().download(this, getUUID(), path, callback);
    }
}
