package app.vision.codec;

import android.os.Parcel;
import android.os.Parcelable;

import app.chat.callback.RequestHelper;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

/**
 * Parcelable settings of a face detector, written as id-tagged fields 2 to 7;
 * DetectorSettingsCreator reads them back by id.
 */
public final class DetectorSettings extends AbstractSafeParcelable {
    public static final Parcelable.Creator<DetectorSettings> CREATOR = new DetectorSettingsCreator();
    public final int mode;
    public final int landmarkMode;
    public final int classificationMode;
    public final boolean prominentFaceOnly;
    public final boolean trackingEnabled;
    public final float minFaceSize;

    public DetectorSettings(int mode, int landmarkMode, int classificationMode, boolean prominentFaceOnly,
                            boolean trackingEnabled, float minFaceSize) {
        this.mode = mode;
        this.landmarkMode = landmarkMode;
        this.classificationMode = classificationMode;
        this.prominentFaceOnly = prominentFaceOnly;
        this.trackingEnabled = trackingEnabled;
        this.minFaceSize = minFaceSize;
    }

    // Each field header packs the payload size (4 bytes) in the upper half and the field id in the
    // lower half; a boolean goes out as the int 1 or 0.
    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int marker = RequestHelper.beginObjectHeader(dest, 20293);
        dest.writeInt(4 << 16 | 2);
        dest.writeInt(mode);
        dest.writeInt(4 << 16 | 3);
        dest.writeInt(landmarkMode);
        dest.writeInt(4 << 16 | 4);
        dest.writeInt(classificationMode);
        dest.writeInt(4 << 16 | 5);
        dest.writeInt(prominentFaceOnly ? 1 : 0);
        dest.writeInt(4 << 16 | 6);
        dest.writeInt(trackingEnabled ? 1 : 0);
        dest.writeInt(4 << 16 | 7);
        dest.writeFloat(minFaceSize);
        RequestHelper.finishObjectHeader(dest, marker);
    }
}
