/*
 * Immutable parcelable face record. The constructor stores eleven floats, two ints and two
 * parcelable arrays. writeToParcel writes them as id-tagged fields 1 to 15 inside one object
 * header, and CREATOR, a FaceParcelCreatorAlt, reads the same ids back into the constructor.
 * Writer and creator must agree on every id, because the reader picks each destination by id alone
 * and skips ids it does not know.
 */
package app.vision.codec;

import android.os.Parcel;
import android.os.Parcelable;

import app.chat.callback.RequestHelper;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class FaceParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<FaceParcel> CREATOR;
    /**
     * Written as field 9 through writeTypedArray.
     */
    public final PointInfoParcelable[] contours;
    public final int landmarkCount;
    /**
     * Written as field 13 through writeTypedArray.
     */
    public final PointArrayParcelable[] landmarks;
    public final int mode;

    public final float angleX;
    public final float angleY;
    public final float angleZ;
    /**
     * Written as field 14, after the landmarks, although the constructor takes it right after
     * leftEyeOpenProbability.
     */
    public final float rightEyeOpenProbability;
    public final float eyeOpenProbability;
    public final float leftEyeOpenProbability;
    public final float minDetectionSize;
    public final float scoreThreshold;
    public final float smileProbability;
    public final float trackingId;
    public final float smoothing;

    static {
        CREATOR = new FaceParcelCreatorAlt();
    }

    /**
     * Arguments are stored as given, arrays included, so later changes to a passed array show
     * through this object.
     */
    public FaceParcel(int mode, int landmarkCount, float minDetectionSize, float scoreThreshold, float smoothing,
                      float eyeOpenProbability, float smileProbability, float leftEyeOpenProbability, float rightEyeOpenProbability,
                      PointInfoParcelable[] contours, float angleX, float angleY, float angleZ, PointArrayParcelable[] landmarks,
                      float trackingId) {
        this.mode = mode;
        this.landmarkCount = landmarkCount;
        this.minDetectionSize = minDetectionSize;
        this.scoreThreshold = scoreThreshold;
        this.smoothing = smoothing;
        this.eyeOpenProbability = eyeOpenProbability;
        this.smileProbability = smileProbability;
        this.leftEyeOpenProbability = leftEyeOpenProbability;
        this.rightEyeOpenProbability = rightEyeOpenProbability;
        this.contours = contours;
        this.angleX = angleX;
        this.angleY = angleY;
        this.angleZ = angleZ;
        this.landmarks = landmarks;
        this.trackingId = trackingId;
    }

    // Each field header packs the payload size (4 bytes) in the upper half and the field id in the lower half.
    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The returned marker must be passed to finishObjectHeader once every field is written;
        // all fields go between the two calls.
        int marker = RequestHelper.beginObjectHeader(dest, 20293);
        int currentMode = this.mode;
        // 262145 is 0x40001, meaning id 1 with a 4-byte payload, followed by the int itself.
        dest.writeInt(262145);
        dest.writeInt(currentMode);
        int currentLandmarkCount = this.landmarkCount;
        dest.writeInt(262146);
        dest.writeInt(currentLandmarkCount);
        float currentMinDetectionSize = this.minDetectionSize;
        dest.writeInt(262147);
        dest.writeFloat(currentMinDetectionSize);
        float currentScoreThreshold = this.scoreThreshold;
        dest.writeInt(262148);
        dest.writeFloat(currentScoreThreshold);
        float currentSmoothing = this.smoothing;
        dest.writeInt(262149);
        dest.writeFloat(currentSmoothing);
        float currentEyeOpenProb = this.eyeOpenProbability;
        dest.writeInt(262150);
        dest.writeFloat(currentEyeOpenProb);
        float currentSmileProb = this.smileProbability;
        dest.writeInt(262151);
        dest.writeFloat(currentSmileProb);
        float currentLeftEyeProb = this.leftEyeOpenProbability;
        dest.writeInt(262152);
        dest.writeFloat(currentLeftEyeProb);
        // Arrays use a helper instead of a fixed header, since their payload size depends on
        // element count; id 9 fills the gap between ids 8 and 10.
        RequestHelper.writeTypedArray(dest, 9, this.contours, flags, false);
        float currentAngleX = this.angleX;
        dest.writeInt(262154);
        dest.writeFloat(currentAngleX);
        float currentAngleY = this.angleY;
        dest.writeInt(262155);
        dest.writeFloat(currentAngleY);
        float currentAngleZ = this.angleZ;
        dest.writeInt(262156);
        dest.writeFloat(currentAngleZ);
        // Likewise for landmarks as id 13.
        RequestHelper.writeTypedArray(dest, 13, this.landmarks, flags, false);
        float currentRightEyeProb = this.rightEyeOpenProbability;
        dest.writeInt(262158);
        dest.writeFloat(currentRightEyeProb);
        float currentTrackingId = this.trackingId;
        dest.writeInt(262159);
        dest.writeFloat(currentTrackingId);
        RequestHelper.finishObjectHeader(dest, marker);
    }
}
