// Stand-in for com.tencent.imsdk.v2.V2TIMFileElem of the Tencent IM SDK (the served imsdk 5.1.62
// needs native libraries that do not load on this JVM): a file element: the sender's local path,
// the file's name, and the stored file, which downloads from the IM relay
// (stubs/localserver/ImRelay) once the message is sent.
package com.tencent.imsdk.v2;

import com.tencent.imsdk.message.FileElement;

public class V2TIMFileElem extends V2TIMElem {
    public V2TIMFileElem() {
        setOwnElement(new FileElement());
    }

    private FileElement file() {
        return (FileElement) element();
    }

    public String getPath() {
        return file().getFilePath();
    }

    public String getFileName() {
        return file().getFileName();
    }

    public String getUUID() {
        return file().getFileUUID();
    }

    public int getFileSize() {
        return (int) file().getFileSize();
    }

    /** Writes the file to path. */
    public void downloadFile(String path, V2TIMDownloadCallback callback) {
        LocalClient.get().download(this, getUUID(), path, callback);
    }

    /** The address the file is served at. */
    public void getUrl(V2TIMValueCallback<String> callback) {
        LocalClient.get().url(getUUID(), callback);
    }
}
