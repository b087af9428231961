/*
 * Immutable value object with the width, height, orientation and duration of a media item. equals
 * compares all four fields, hashCode mixes the same four, and toString prints them.
 */
package app.image;

public final class MediaInfo {

    public final int width;
    public final int height;
    public final int orientation;
    public final long duration;

    public MediaInfo(int width, int height, int orientation, long duration) {
        this.width = width;
        this.height = height;
        this.orientation = orientation;
        this.duration = duration;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MediaInfo)) {
            return false;
        }
        MediaInfo other = (MediaInfo) obj;
        if (this.width != other.width) {
            return false;
        }
        if (this.height != other.height) {
            return false;
        }
        if (this.orientation != other.orientation) {
            return false;
        }
        return this.duration == other.duration;
    }

    @Override
    public int hashCode() {
        // Example: width 2, height 3, orientation 0, duration 5 gives ((2*31+3)*31+0)*31+5 =
        // 62470, since Long.hashCode(5) is 5.
        return (((((this.width * 31) + this.height) * 31) + this.orientation) * 31) + Long.hashCode(this.duration);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // The output starts with "Info(", for example Info(width=2, height=3, orientation=0,
        // duration=5).
        sb.append("Info(width=");
        sb.append(this.width);
        sb.append(", height=");
        sb.append(this.height);
        sb.append(", orientation=");
        sb.append(this.orientation);
        sb.append(", duration=");
        sb.append(this.duration);
        sb.append(')');
        return sb.toString();
    }
}
