/*
 * Voice message bean, built by passing 2 to the base constructor, holding size, duration, an
 * optional original path, a playing flag and a uuid. getPath builds the local cache file path from
 * the shared cache directory, the current user id and the uuid. Equality and hashing cover every
 * field, playing included, so toggling it changes both.
 */
package com.melvalia.xmeet.im.message.bean;

import app.chat.im.ImManager;
import app.cache.CacheConfig;

import java.io.File;
import java.util.Objects;

public final class SoundMessage extends IMMessage {
    private int dataSize;
    private int duration;
    private String originPath;
    private boolean playing;
    /**
     * Starts empty and setUuid rejects null, so getPath and hashCode can use it directly.
     */
    private String uuid = "";

    public SoundMessage() {
        super(2);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SoundMessage)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        String originPath = this.originPath;
        SoundMessage soundMessage = (SoundMessage) obj;
        if (!Objects.equals(originPath, soundMessage.originPath) || !Objects.equals(this.uuid, soundMessage.uuid) || this.dataSize != soundMessage.dataSize || this.duration != soundMessage.duration || this.playing != soundMessage.playing) {
            return false;
        }
        return true;
    }

    public final int getDataSize() {
        return this.dataSize;
    }

    public final int getDuration() {
        return this.duration;
    }

    public final String getOriginPath() {
        return this.originPath;
    }

    /**
     * Returns cacheDirPath + "/sound/" + currentUserId + uuid with no separator or extension, e.g.
     * user "u7" and uuid "ab" give ".../sound/u7ab". mkdir creates only the final level, so
     * cacheDirPath must already exist, and the path is returned whether or not the folder was
     * created.
     */
    public final String getPath() {
        File file = new File(CacheConfig.cacheDirPath + "/sound/");
        file.mkdir();
        StringBuilder sb = new StringBuilder();
        sb.append(CacheConfig.cacheDirPath);
        sb.append("/sound/");
        ImManager imManager = ImManager.INSTANCE;
        sb.append(ImManager.currentUserId);
        sb.append(this.uuid);
        return sb.toString();
    }

    public final boolean getPlaying() {
        return this.playing;
    }

    public final String getUuid() {
        return this.uuid;
    }

    @Override
    public int hashCode() {
        String originPath = this.originPath;
        int hashCode = ((super.hashCode() * 31) + (originPath != null ? originPath.hashCode() : 0)) * 31;
        // Hash order is base, originPath (0 when null), uuid, dataSize, duration, playing,
        // multiplying by 31 between steps, matching the fields equals compares.
        return Boolean.hashCode(this.playing) + ((((((hashCode + this.uuid.hashCode()) * 31) + this.dataSize) * 31) + this.duration) * 31);
    }

    public final void setDataSize(int dataSize) {
        this.dataSize = dataSize;
    }

    public final void setDuration(int duration) {
        this.duration = duration;
    }

    public final void setOriginPath(String originPath) {
        this.originPath = originPath;
    }

    public final void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public final void setUuid(String uuid) {
        Objects.requireNonNull(uuid, "<set-?>");
        this.uuid = uuid;
    }
}
