package common.api.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;

import app.chat.callback.RequestHelper;

public final class ScopeCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // m1 is compared with dataPosition, so it marks where this object's fields end.
        int m1 = RequestHelper.readObjectHeader(parcel);
        String str = null;
        int i = 0;
        // Reads fields by their id until the end of the object; unknown ids are skipped.
        while (parcel.dataPosition() < m1) {
            int readInt = parcel.readInt();
            // Only the low 16 bits pick the field; the full int goes to the reader.
            char c = (char) readInt;
            if (c == 1) {
                i = RequestHelper.readInt(parcel, readInt);
            } else if (c != 2) {
                RequestHelper.skipUnknownField(parcel, readInt);
            } else {
                str = RequestHelper.readString(parcel, readInt);
            }
        }
        RequestHelper.ensureAtEnd(parcel, m1);
        // Field 1 (the version) is set by the public constructor; a missing or empty URI throws.
        return new Scope(str);
    }

    @Override
    public final Object[] newArray(int i) {
        return new Scope[i];
    }
}
