/*
 * Creator for FaceParcel, reading the fields its writeToParcel emits. It loops over id-tagged
 * fields until the end offset from the header check and stores each one by the low 16 bits of its
 * header. Unknown ids are skipped; it then verifies the end and calls the FaceParcel constructor.
 * Fields may appear in any order or be absent.
 */
package app.vision.codec;

import android.os.Parcel;
import android.os.Parcelable;

import app.chat.callback.RequestHelper;

public final class FaceParcelCreatorAlt implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new FaceParcel[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int start = RequestHelper.validateObjectHeader(parcel);
        PointArrayParcelable[] pointArrays = null;
        PointInfoParcelable[] pointInfos = null;
        // Follow the ids rather than these local names: 3 to 8 become minDetectionSize,
        // scoreThreshold, smoothing, eyeOpenProbability, smileProbability and
        // leftEyeOpenProbability; 10 to 12 become angleX to angleZ; 14 becomes
        // rightEyeOpenProbability and 15 trackingId.
        float mode = 0.0f;
        // An absent id 15 leaves trackingId at -1.0f.
        float bestScore = -1.0f;
        float faceTrackingId = 0.0f;
        float landmarkMode = 0.0f;
        float contourMode = 0.0f;
        // Absent ids 7, 8 and 14 leave smileProbability, leftEyeOpenProbability and
        // rightEyeOpenProbability at Float.MAX_VALUE; other absent floats stay 0 and absent arrays
        // null.
        float classificationMode = Float.MAX_VALUE;
        float performanceMode = Float.MAX_VALUE;
        float prominentFaceOnly = Float.MAX_VALUE;
        float trackingEnabled = 0.0f;
        float testing = 0.0f;
        float minFaceSize = 0.0f;
        int intValue = 0;
        int intValue2 = 0;
        while (parcel.dataPosition() < start) {
            int header = parcel.readInt();
            // Masking with 65535 keeps the id, so header 262158 (0x4000E) selects case 14.
            switch (65535 & header) {
                case 1:
                    intValue = RequestHelper.readInt(parcel, header);
                    break;
                case 2:
                    intValue2 = RequestHelper.readInt(parcel, header);
                    break;
                case 3:
                    mode = RequestHelper.readFloat(parcel, header);
                    break;
                case 4:
                    faceTrackingId = RequestHelper.readFloat(parcel, header);
                    break;
                case 5:
                    landmarkMode = RequestHelper.readFloat(parcel, header);
                    break;
                case 6:
                    contourMode = RequestHelper.readFloat(parcel, header);
                    break;
                case 7:
                    classificationMode = RequestHelper.readFloat(parcel, header);
                    break;
                case 8:
                    performanceMode = RequestHelper.readFloat(parcel, header);
                    break;
                case 9:
                    // Ids 9 and 13 build their arrays with the element types' CREATOR objects.
                    pointInfos = RequestHelper.createTypedArray(parcel, header, PointInfoParcelable.CREATOR);
                    break;
                case 10:
                    trackingEnabled = RequestHelper.readFloat(parcel, header);
                    break;
                case 11:
                    testing = RequestHelper.readFloat(parcel, header);
                    break;
                case 12:
                    minFaceSize = RequestHelper.readFloat(parcel, header);
                    break;
                case 13:
                    pointArrays = RequestHelper.createTypedArray(parcel, header, PointArrayParcelable.CREATOR);
                    break;
                case 14:
                    prominentFaceOnly = RequestHelper.readFloat(parcel, header);
                    break;
                case 15:
                    bestScore = RequestHelper.readFloat(parcel, header);
                    break;
                default:
                    RequestHelper.skipUnknownField(parcel, header);
                    break;
            }
        }
        RequestHelper.ensureAtEnd(parcel, start);
        // Argument order follows the constructor, not the ids: the id 14 value goes ninth, ahead
        // of the contours array.
        return new FaceParcel(intValue, intValue2, mode, faceTrackingId, landmarkMode, contourMode, classificationMode, performanceMode, prominentFaceOnly, pointInfos, trackingEnabled, testing, minFaceSize, pointArrays, bestScore);
    }
}
