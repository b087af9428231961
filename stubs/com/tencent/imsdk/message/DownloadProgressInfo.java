// Stand-in for com.tencent.imsdk.message.DownloadProgressInfo of the Tencent IM SDK (a class of SDK
// versions newer than the served imsdk 5.1.62, which lacks it): the bytes downloaded so far and
// the total of a message file download.
package com.tencent.imsdk.message;

public class DownloadProgressInfo {
    private final long currentSize;
    private final long totalSize;

    public DownloadProgressInfo(long currentSize, long totalSize) {
        this.currentSize = currentSize;
        this.totalSize = totalSize;
    }

    public long getCurrentSize() {
        return currentSize;
    }

    public long getTotalSize() {
        return totalSize;
    }
}
