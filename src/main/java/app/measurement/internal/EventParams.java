/*
 * Wraps a Bundle of event parameters as a Parcelable that can be iterated over its key names. All
 * reads go straight to the wrapped bundle. Writing to a parcel serializes a fresh copy of the
 * bundle as field 2 between the header calls.
 */
package app.measurement.internal;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import app.chat.callback.RequestHelper;

import java.util.Iterator;

public final class EventParams extends AbstractSafeParcelable implements Iterable<String> {
    public static final Parcelable.Creator<EventParams> CREATOR = new EventParamsCreator();
    public final Bundle values;

    public EventParams(Bundle bundle) {
        this.values = bundle;
    }

    @Override
    public final Iterator iterator() {
        return new BundleKeyIterator(this);
    }

    @Override
    public final String toString() {
        return this.values.toString();
    }

    public final Bundle getValuesCopy() {
        return new Bundle(this.values);
    }

    public final String getString(String key) {
        return this.values.getString(key);
    }

    /**
     * Bundle.getLong returns 0 when "value" is absent or holds another type, so this returns 0
     * rather than null.
     */
    public final Long getLongValue() {
        return this.values.getLong("value");
    }

    /**
     * Likewise, this yields 0.0 for a missing or non-double "value".
     */
    public final Double getDoubleValue() {
        return this.values.getDouble("value");
    }

    public final Object getObject(String key) {
        return this.values.get(key);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int headerStart = RequestHelper.beginHeader(parcel, 20293);
        RequestHelper.writeBundle(parcel, 2, getValuesCopy(), false);
        RequestHelper.finishHeader(parcel, headerStart);
    }
}
