package common.api.internal;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

import com.google.android.gms.common.ConnectionResult;
import app.chat.callback.RequestHelper;

public final class StatusCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // m1 is the parcel position where this object's fields end; the loop stops there.
        int m1 = RequestHelper.readObjectHeader(parcel);
        String str = null;
        PendingIntent pendingIntent = null;
        ConnectionResult videoClickCallback = null;
        int i = 0;
        int i2 = 0;
        // Reads fields by their id until the end of the object; unknown ids are skipped.
        while (parcel.dataPosition() < m1) {
            int readInt = parcel.readInt();
            // Only the low 16 bits select the case; readers still get the full int.
            switch ((char) readInt) {
                case 1:
                    i = RequestHelper.readInt(parcel, readInt);
                    break;
                case 2:
                    str = RequestHelper.readString(parcel, readInt);
                    break;
                case 3:
                    pendingIntent = RequestHelper.readParcelable(parcel, readInt, PendingIntent.CREATOR);
                    break;
                case 4:
                    videoClickCallback = RequestHelper.readParcelable(parcel, readInt, ConnectionResult.CREATOR);
                    break;
                // Id 1000 (the version) is read like the others.
                case 1000:
                    i2 = RequestHelper.readInt(parcel, readInt);
                    break;
                default:
                    RequestHelper.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        RequestHelper.ensureAtEnd(parcel, m1);
        // The version (field 1000) is read but not passed on; with a connection result the status
        // takes that result's resolution. Absent fields default to 0 or null.
        return videoClickCallback != null ? new Status(videoClickCallback, str, i) : new Status(i, str, pendingIntent);
    }

    @Override
    public final Object[] newArray(int i) {
        return new Status[i];
    }
}
