// Stand-in for com.tencent.imsdk.v2.V2TIMDownloadCallback of the Tencent IM SDK (the served imsdk
// 5.1.62 needs native libraries that do not load on this JVM): the result of a file download, with
// its progress. The SDK stand-in keeps its state in this process (LocalClient) and relays messages
// through stubs/localserver/ImRelay.
package com.tencent.imsdk.v2;

public interface V2TIMDownloadCallback extends V2TIMCallback {
    void onProgress(V2TIMElem.V2ProgressInfo progressInfo);
}
