/*
 * reads and writes EventParcel in a field-tagged parcel layout: writeToParcel emits name, params,
 * origin and timestamp under field ids 2 to 5 inside an object header, and createFromParcel walks
 * the fields back until the header's end, matching each by id so their order in the parcel does
 * not matter.
 */
package app.measurement.internal;

import android.os.Parcel;
import android.os.Parcelable;

import app.chat.callback.RequestHelper;

public final class EventParcelCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = RequestHelper.validateObjectHeader(parcel);
        String name = null;
        EventParams params = null;
        String origin = null;
        long timestamp = 0;
        // end is the position where this object stops, so the loop never reads into data that
        // follows it; any field not present keeps its null or zero start value.
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // the field id sits in the low 16 bits of the header
            char c = (char) header;
            if (c == 2) {
                name = RequestHelper.createString(parcel, header);
            } else if (c == 3) {
                params = RequestHelper.createParcelable(parcel, header, EventParams.CREATOR);
            } else if (c == 4) {
                origin = RequestHelper.createString(parcel, header);
            } else if (c != 5) {
                // unknown ids are skipped rather than rejected, so a parcel carrying extra fields
                // can still be read.
                RequestHelper.skipUnknownField(parcel, header);
            } else {
                timestamp = RequestHelper.readLong(parcel, header);
            }
        }
        RequestHelper.ensureAtEnd(parcel, end);
        return new EventParcel(name, params, origin, timestamp);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new EventParcel[i];
    }

    public static void writeToParcel(EventParcel eventParcel, Parcel parcel, int i) {
        int start = RequestHelper.beginObjectHeader(parcel, 20293);
        RequestHelper.writeString(parcel, 2, eventParcel.name, false);
        RequestHelper.writeParcelable(parcel, 3, eventParcel.params, i, false);
        RequestHelper.writeString(parcel, 4, eventParcel.origin, false);
        long timestamp = eventParcel.timestamp;
        // header for field 5 with a payload of 8 bytes
        parcel.writeInt(524293);
        parcel.writeLong(timestamp);
        RequestHelper.finishObjectHeader(parcel, start);
    }
}
