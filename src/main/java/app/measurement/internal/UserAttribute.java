/*
 * Holds one named, timestamped user attribute with an origin, whose value sits in a long, double
 * or string field. It is written to a parcel through UserAttributeCreator. getValue checks the
 * long field, then the double, then the string, and returns the first one that is non-null, or
 * null if all are null.
 */
package app.measurement.internal;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import app.chat.callback.RequestHelper;

public final class UserAttribute extends AbstractSafeParcelable {
    public static final Parcelable.Creator<UserAttribute> CREATOR = new UserAttributeCreator();
    @Nullable
    public final Double doubleValue;
    @Nullable
    public final Long longValue;
    public final String name;
    public final String origin;
    @Nullable
    public final String stringValue;
    public final long timestamp;
    public final int valueType;

    /**
     * For valueType 1 the double is taken from floatValue and the doubleValue argument is ignored,
     * so 1.5f is stored as 1.5. For any other type, doubleValue is kept as given.
     */
    public UserAttribute(int valueType, String name, long timestamp, @Nullable Long longValue, Float floatValue, @Nullable String stringValue, String origin, @Nullable Double doubleValue) {
        Double converted = null;
        this.valueType = valueType;
        this.name = name;
        this.timestamp = timestamp;
        this.longValue = longValue;
        if (valueType == 1) {
            if (floatValue != null) {
                converted = Double.valueOf(floatValue.doubleValue());
            }
            this.doubleValue = converted;
        } else {
            this.doubleValue = doubleValue;
        }
        this.stringValue = stringValue;
        this.origin = origin;
    }

    /**
     * Copies a stored attribute through the value constructor, so the stored value must be null,
     * Long, String or Double.
     */
    public UserAttribute(StoredUserAttribute stored) {
        this(stored.name, stored.timestamp, stored.value, stored.origin);
    }

    /**
     * Builds a type-2 attribute from one value of type Long, String or Double. A null value leaves
     * all three value fields null. Any other type, such as Integer, throws
     * IllegalArgumentException.
     */
    public UserAttribute(String name, long timestamp, @Nullable Object value, String origin) {
        RequestHelper.checkNotEmpty(name);
        this.valueType = 2;
        this.name = name;
        this.timestamp = timestamp;
        this.origin = origin;
        if (value == null) {
            this.longValue = null;
            this.doubleValue = null;
            this.stringValue = null;
        } else if (value instanceof Long) {
            this.longValue = (Long) value;
            this.doubleValue = null;
            this.stringValue = null;
        } else if (value instanceof String) {
            this.longValue = null;
            this.doubleValue = null;
            this.stringValue = (String) value;
        } else if (value instanceof Double) {
            this.longValue = null;
            this.doubleValue = (Double) value;
            this.stringValue = null;
        } else {
            throw new IllegalArgumentException("User attribute given of un-supported type");
        }
    }

    @Nullable
    public final Object getValue() {
        // The order matters only after the full constructor, which can set several value fields;
        // there the long wins over the double, and the double over the string.
        Long longVal = this.longValue;
        if (longVal != null) {
            return longVal;
        }
        Double doubleVal = this.doubleValue;
        if (doubleVal != null) {
            return doubleVal;
        }
        String stringVal = this.stringValue;
        if (stringVal != null) {
            return stringVal;
        }
        return null;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        UserAttributeCreator.write(this, parcel, i);
    }
}
