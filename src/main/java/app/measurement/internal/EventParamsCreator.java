package app.measurement.internal;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.chat.callback.RequestHelper;

/**
 * Reads EventParams as EventParams.writeToParcel wrote them: the bundle as field 2.
 */
public final class EventParamsCreator implements Parcelable.Creator<EventParams> {
    @Override
    public final EventParams createFromParcel(Parcel parcel) {
        int end = RequestHelper.validateObjectHeader(parcel);
        Bundle bundle = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            if ((char) header == 2) {
                // The size sits in the high 16 bits, or in the next int when they are all set.
                int size = (header & 0xFFFF0000) != 0xFFFF0000 ? header >>> 16 : parcel.readInt();
                int position = parcel.dataPosition();
                if (size != 0) {
                    bundle = parcel.readBundle(EventParamsCreator.class.getClassLoader());
                    parcel.setDataPosition(position + size);
                }
            } else {
                RequestHelper.skipUnknownField(parcel, header);
            }
        }
        RequestHelper.ensureAtEnd(parcel, end);
        return new EventParams(bundle);
    }

    @Override
    public final EventParams[] newArray(int size) {
        return new EventParams[size];
    }
}
