/*
 * Serializable description of a sound item: URL, UUID, size, duration in seconds and a download
 * flag.
 */
package com.melvalia.xmeet.bean;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class SoundContent implements Serializable {

    private final int Download_Flag;

    private final long Second;

    private final long Size;

    private final String UUID;

    /**
     * Url is the only mutable field, so one object can have its URL replaced after construction
     * while the other values stay fixed.
     */
    private String Url;

    /**
     * Parameters arrive in a different order from the fields: url, uuid, size, second, then
     * downloadFlag; null url or uuid is rejected.
     */
    public SoundContent(String url, String uuid, long size, long second, int downloadFlag) {
        Intrinsics.checkNotNullParameter(url, "Url");
        Intrinsics.checkNotNullParameter(uuid, "UUID");
        this.Url = url;
        this.UUID = uuid;
        this.Size = size;
        this.Second = second;
        this.Download_Flag = downloadFlag;
    }

    public final int getDownload_Flag() {
        return this.Download_Flag;
    }

    public final long getSecond() {
        return this.Second;
    }

    public final long getSize() {
        return this.Size;
    }

    public final String getUUID() {
        return this.UUID;
    }

    public final String getUrl() {
        return this.Url;
    }

    /**
     * Like the constructor, the setter refuses null.
     */
    public final void setUrl(String url) {
        Intrinsics.checkNotNullParameter(url, "<set-?>");
        this.Url = url;
    }
}
