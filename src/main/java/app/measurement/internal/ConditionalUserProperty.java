/*
 * Carries a conditional property across a Parcel in the safe-parcel layout: an object header, then
 * fields tagged by number. writeToParcel emits them, and CREATOR reads them back in any order.
 * Unknown fields are skipped on read, and fields never seen keep null or zero.
 */
package app.measurement.internal;

import android.os.Parcel;
import android.os.Parcelable;

import app.chat.callback.RequestHelper;

/**
 * A user property an app asks the service to set or clear, with its origin and when it was made.
 * Written as fields 2 to 5: app id, origin, the property and the creation time.
 */
public final class ConditionalUserProperty extends PropertyRequest {
    public static final Parcelable.Creator<ConditionalUserProperty> CREATOR = new Parcelable.Creator<ConditionalUserProperty>() {
        @Override
        public ConditionalUserProperty createFromParcel(Parcel parcel) {
            int end = RequestHelper.validateObjectHeader(parcel);
            String appId = null;
            String origin = null;
            UserAttribute attribute = null;
            long creationTimestamp = 0;
            while (parcel.dataPosition() < end) {
                int header = parcel.readInt();
                // The field number sits in the low 16 bits of the header; a repeated field
                // overwrites the value read earlier.
                switch ((char) header) {
                    case 2:
                        appId = RequestHelper.createString(parcel, header);
                        break;
                    case 3:
                        origin = RequestHelper.createString(parcel, header);
                        break;
                    case 4:
                        attribute = RequestHelper.createParcelable(parcel, header, UserAttribute.CREATOR);
                        break;
                    case 5:
                        creationTimestamp = RequestHelper.readLong(parcel, header);
                        break;
                    default:
                        // Skips any field number other than 2 to 5, so the remaining fields are
                        // still read.
                        RequestHelper.skipUnknownField(parcel, header);
                        break;
                }
            }
            RequestHelper.ensureAtEnd(parcel, end);
            return new ConditionalUserProperty(appId, origin, attribute, creationTimestamp);
        }

        @Override
        public ConditionalUserProperty[] newArray(int size) {
            return new ConditionalUserProperty[size];
        }
    };

    public final String origin;
    public final long creationTimestamp;

    public ConditionalUserProperty(String appId, String origin, UserAttribute attribute, long creationTimestamp) {
        super(appId, attribute);
        this.origin = origin;
        this.creationTimestamp = creationTimestamp;
    }

    /**
     * Copies the field values; the attribute object itself is shared with other.
     */
    public ConditionalUserProperty(ConditionalUserProperty other) {
        this(other.appId, other.origin, other.attribute, other.creationTimestamp);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = RequestHelper.beginObjectHeader(parcel, 20293);
        RequestHelper.writeString(parcel, 2, appId, false);
        RequestHelper.writeString(parcel, 3, origin, false);
        RequestHelper.writeParcelable(parcel, 4, attribute, flags, false);
        // Written by hand: field number 5 in the low 16 bits and length 8, the size of a long, in
        // the high 16 bits, where the reader finds the size.
        parcel.writeInt((8 << 16) | 5);
        parcel.writeLong(creationTimestamp);
        RequestHelper.finishObjectHeader(parcel, start);
    }
}
