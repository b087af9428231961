package app.vision.codec;

import android.os.Parcel;
import android.os.Parcelable;

import app.chat.callback.RequestHelper;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

/**
 * Parcelable metadata of one image frame, written as id-tagged fields 2 to 6; FaceParcelCreator
 * reads them back by id.
 */
public final class ImageMetadata extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ImageMetadata> CREATOR = new FaceParcelCreator();
    public final int width;
    public final int height;
    public final int frameId;
    public final long timestampMillis;
    public final int rotation;

    public ImageMetadata(int width, int height, int frameId, long timestampMillis, int rotation) {
        this.width = width;
        this.height = height;
        this.frameId = frameId;
        this.timestampMillis = timestampMillis;
        this.rotation = rotation;
    }

    // Each field header packs the payload size in the upper half and the field id in the lower half.
    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int marker = RequestHelper.beginObjectHeader(dest, 20293);
        dest.writeInt(4 << 16 | 2);
        dest.writeInt(width);
        dest.writeInt(4 << 16 | 3);
        dest.writeInt(height);
        dest.writeInt(4 << 16 | 4);
        dest.writeInt(frameId);
        dest.writeInt(8 << 16 | 5);
        dest.writeLong(timestampMillis);
        dest.writeInt(4 << 16 | 6);
        dest.writeInt(rotation);
        RequestHelper.finishObjectHeader(dest, marker);
    }
}
