/*
 * Rebuilds a PointArrayParcelable from a parcel. The object header gives the position where the
 * object ends, and the loop reads one id-tagged field at a time until it reaches that position.
 * Ids it doesn't know are skipped, and the object is built from whatever was read.
 */
package app.vision.codec;

import android.graphics.PointF;
import android.os.Parcel;
import android.os.Parcelable;

import app.chat.callback.RequestHelper;

/**
 * Reads what PointArrayParcelable writes: the points under field 2 and their count under field 3.
 */
public final class PointArrayParcelableCreator implements Parcelable.Creator<PointArrayParcelable> {
    @Override
    public PointArrayParcelable createFromParcel(Parcel parcel) {
        int end = RequestHelper.validateObjectHeader(parcel);
        // A field missing from the parcel leaves points null and count 0.
        PointF[] points = null;
        int count = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The cast to char keeps only the low 16 bits, which hold the field id. For example, a
            // header of 4 << 16 | 3 selects case 3, the count.
            switch ((char) header) {
                case 2:
                    points = RequestHelper.createTypedArray(parcel, header, PointF.CREATOR);
                    break;
                case 3:
                    count = RequestHelper.readInt(parcel, header);
                    break;
                default:
                    RequestHelper.skipUnknownField(parcel, header);
                    break;
            }
        }
        RequestHelper.ensureAtEnd(parcel, end);
        return new PointArrayParcelable(points, count);
    }

    @Override
    public PointArrayParcelable[] newArray(int size) {
        return new PointArrayParcelable[size];
    }
}
