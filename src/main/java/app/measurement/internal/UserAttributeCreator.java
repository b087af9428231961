package app.measurement.internal;

import android.os.Parcel;
import android.os.Parcelable;

import app.chat.callback.RequestHelper;

/**
 * Writes and reads UserAttribute as fields 1 to 8: value type, name, time, long, float (unused,
 * null), string, origin and double value.
 */
public final class UserAttributeCreator implements Parcelable.Creator<UserAttribute> {
    public static void write(UserAttribute attribute, Parcel parcel, int flags) {
        int start = RequestHelper.beginObjectHeader(parcel, 20293);
        parcel.writeInt((4 << 16) | 1);
        parcel.writeInt(attribute.valueType);
        RequestHelper.writeString(parcel, 2, attribute.name, false);
        parcel.writeInt((8 << 16) | 3);
        parcel.writeLong(attribute.timestamp);
        if (attribute.longValue != null) {
            parcel.writeInt((8 << 16) | 4);
            parcel.writeLong(attribute.longValue);
        }
        RequestHelper.writeString(parcel, 6, attribute.stringValue, false);
        RequestHelper.writeString(parcel, 7, attribute.origin, false);
        if (attribute.doubleValue != null) {
            parcel.writeInt((8 << 16) | 8);
            parcel.writeDouble(attribute.doubleValue);
        }
        RequestHelper.finishObjectHeader(parcel, start);
    }

    @Override
    public final UserAttribute createFromParcel(Parcel parcel) {
        int end = RequestHelper.validateObjectHeader(parcel);
        int valueType = 0;
        String name = null;
        long timestamp = 0;
        Long longValue = null;
        Float floatValue = null;
        String stringValue = null;
        String origin = null;
        Double doubleValue = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char) header) {
                case 1:
                    valueType = RequestHelper.readInt(parcel, header);
                    break;
                case 2:
                    name = RequestHelper.createString(parcel, header);
                    break;
                case 3:
                    timestamp = RequestHelper.readLong(parcel, header);
                    break;
                case 4:
                    longValue = header >>> 16 == 0 ? null : RequestHelper.readLong(parcel, header);
                    break;
                case 5:
                    floatValue = header >>> 16 == 0 ? null : RequestHelper.readFloat(parcel, header);
                    break;
                case 6:
                    stringValue = RequestHelper.createString(parcel, header);
                    break;
                case 7:
                    origin = RequestHelper.createString(parcel, header);
                    break;
                case 8:
                    doubleValue = header >>> 16 == 0 ? null : parcel.readDouble();
                    break;
                default:
                    RequestHelper.skipUnknownField(parcel, header);
                    break;
            }
        }
        RequestHelper.ensureAtEnd(parcel, end);
        return new UserAttribute(valueType, name, timestamp, longValue, floatValue, stringValue, origin, doubleValue);
    }

    @Override
    public final UserAttribute[] newArray(int size) {
        return new UserAttribute[size];
    }
}
