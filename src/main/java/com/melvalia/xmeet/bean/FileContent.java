package com.melvalia.xmeet.bean;

import app.common.view.CommonHelpers;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

/**
 * Serializable file content. Url is the only field that can change after construction; the others
 * are fixed.
 */
public final class FileContent implements Serializable {
    private final int Download_Flag;

    private final String FileName;

    private final long FileSize;
    private final String UUID;
    private String Url;

    public FileContent(String str, String str2, long j, String str3, int i) {
        // FileSize and Download_Flag are primitives, so they are not part of the check.
        CommonHelpers.checkThreePairs(str, "Url", str2, "UUID", str3, "FileName");
        this.Url = str;
        this.UUID = str2;
        this.FileSize = j;
        this.FileName = str3;
        this.Download_Flag = i;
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

    /**
     * Replaces the URL in place, so every holder of this object sees the new value.
     */
    public final void setUrl(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.Url = str;
    }
}
