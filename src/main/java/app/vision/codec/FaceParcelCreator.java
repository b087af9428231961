/*
 * Builds ImageMetadata from a parcel. It reads id-tagged fields until the header's end offset,
 * taking ids 2, 3, 4 and 6 as ints and 5 as a long, and skips any other id. It then checks the end
 * and passes the values in id order.
 */
package app.vision.codec;

import android.os.Parcel;
import android.os.Parcelable;

import app.chat.callback.RequestHelper;

public final class FaceParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        long longValue = 0;
        int intValue = 0;
        int intValue2 = 0;
        int intValue3 = 0;
        int intValue4 = 0;
        int dataSize = RequestHelper.validateObjectHeader(parcel);
        while (parcel.dataPosition() < dataSize) {
            int readInt = parcel.readInt();
            char c = (char) readInt;
            if (c == 2) {
                intValue = RequestHelper.readInt(parcel, readInt);
            } else if (c == 3) {
                intValue2 = RequestHelper.readInt(parcel, readInt);
            } else if (c == 4) {
                intValue3 = RequestHelper.readInt(parcel, readInt);
            } else if (c == 5) {
                longValue = RequestHelper.readLong(parcel, readInt);
            } else if (c != 6) {
                RequestHelper.skipUnknownField(parcel, readInt);
            } else {
                intValue4 = RequestHelper.readInt(parcel, readInt);
            }
        }
        RequestHelper.ensureAtEnd(parcel, dataSize);
        // Fields missing from the parcel stay zero.
        return new ImageMetadata(intValue, intValue2, intValue3, longValue, intValue4);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ImageMetadata[i];
    }
}
