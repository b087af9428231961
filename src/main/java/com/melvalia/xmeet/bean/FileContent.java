/*
 * Serializable description of a file: url, UUID, size, name and a download flag. Only the url can
 * change after construction, through setUrl, which rejects null.
 */
package com.melvalia.xmeet.bean;

import app.common.view.CommonHelpers;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class FileContent implements Serializable {
    private final int Download_Flag;

    private final String FileName;

    private final long FileSize;
    private final String UUID;
    private String Url;

    public FileContent(String url, String uuid, long fileSize, String fileName, int downloadFlag) {
        // Only the three string arguments are passed to CommonHelpers.checkThreePairs with their
        // field names; the size and flag are primitives and take any value, including negative
        // ones.
        CommonHelpers.checkThreePairs(url, "Url", uuid, "UUID", fileName, "FileName");
        this.Url = url;
        this.UUID = uuid;
        this.FileSize = fileSize;
        this.FileName = fileName;
        this.Download_Flag = downloadFlag;
    }

    public final int getDownload_Flag() {
        return this.Download_Flag;
    }

    public final String getFileName() {
        return this.FileName;
    }

    public final long getFileSize() {
        return this.FileSize;
    }

    public final String getUUID() {
        return this.UUID;
    }

    public final String getUrl() {
        return this.Url;
    }

    public final void setUrl(String url) {
        Intrinsics.checkNotNullParameter(url, "<set-?>");
        this.Url = url;
    }
}
