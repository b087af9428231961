/*
 * Immutable value holding a video's width, height and rotation as strings plus a duration.
 * Equality, hashing and printing all cover all four fields.
 */
package app.image;

import kotlin.jvm.internal.Intrinsics;

/**
 * 视频信息
 */
public final class VideoInfo {

    /** 视频宽 */
    public final String width;
    /** 视频高 */
    public final String height;
    /** 旋转角度 */
    public final String rotation;
    /** 时长 */
    public final long duration;

    public VideoInfo(String width, String height, String rotation, long duration) {
        this.width = width;
        this.height = height;
        this.rotation = rotation;
        this.duration = duration;
    }

    @Override
    public boolean equals(Object other) {
        // Two values are equal only when all four fields match. Intrinsics.areEqual compares the
        // strings with equals and treats two nulls as equal.
        if (this == other) {
            return true;
        } else if (!(other instanceof VideoInfo)) {
            return false;
        } else {
            VideoInfo that = (VideoInfo) other;
            if (!Intrinsics.areEqual(width, that.width)) {
                return false;
            } else if (!Intrinsics.areEqual(height, that.height)) {
                return false;
            } else if (!Intrinsics.areEqual(rotation, that.rotation)) {
                return false;
            } else {
                return duration == that.duration;
            }
        }
    }

    @Override
    public int hashCode() {
        // Combines the fields as ((w*31 + h)*31 + r)*31 + Long.hashCode(duration). Long.hashCode
        // folds the high and low 32 bits, so a duration of 5000 contributes 5000.
        int result = width.hashCode();
        result = result * 31 + height.hashCode();
        result = result * 31 + rotation.hashCode();
        return result * 31 + Long.hashCode(duration);
    }

    @Override
    public String toString() {
        return "VideoInfo(width=" + width + ", height=" + height + ", rotation=" + rotation + ", duration=" + duration + ')';
    }
}
