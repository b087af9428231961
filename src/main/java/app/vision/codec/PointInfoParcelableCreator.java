/*
 * Rebuilds a PointInfoParcelable from a parcel. The object header gives the end position, and each
 * loop pass reads one tagged field, dispatching on its id, until that end is reached. The order of
 * fields in the parcel doesn't matter, and a repeated id keeps the last value read.
 */
package app.vision.codec;

import android.os.Parcel;
import android.os.Parcelable;

import app.chat.callback.RequestHelper;

/**
 * Reads what PointInfoParcelable writes: index, offsetX, offsetY and length under fields 1 to 4.
 */
public final class PointInfoParcelableCreator implements Parcelable.Creator<PointInfoParcelable> {
    @Override
    public PointInfoParcelable createFromParcel(Parcel parcel) {
        int end = RequestHelper.validateObjectHeader(parcel);
        // Fields missing from the parcel stay 0.
        int index = 0;
        float offsetX = 0f;
        float offsetY = 0f;
        int length = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Only the field id in the low 16 bits picks the case; for example, a header of 4 <<
            // 16 | 2 is read as offsetX.
            switch ((char) header) {
                case 1:
                    index = RequestHelper.readInt(parcel, header);
                    break;
                case 2:
                    offsetX = RequestHelper.readFloat(parcel, header);
                    break;
                case 3:
                    offsetY = RequestHelper.readFloat(parcel, header);
                    break;
                case 4:
                    length = RequestHelper.readInt(parcel, header);
                    break;
                // Ids other than 1 to 4 are passed over rather than read into any field.
                default:
                    RequestHelper.skipUnknownField(parcel, header);
                    break;
            }
        }
        RequestHelper.ensureAtEnd(parcel, end);
        return new PointInfoParcelable(index, offsetX, offsetY, length);
    }

    @Override
    public PointInfoParcelable[] newArray(int size) {
        return new PointInfoParcelable[size];
    }
}
