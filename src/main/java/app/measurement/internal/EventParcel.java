/*
 * Holds one immutable event. EventParcelCreator supplies both CREATOR and the static writer, so
 * the read and write layouts live in one class.
 */
package app.measurement.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

/**
 * One event for the measurement service: its name, parameters, origin and time.
 */
public final class EventParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<EventParcel> CREATOR = new EventParcelCreator();

    public final String name;
    public final EventParams params;
    public final String origin;
    public final long timestamp;

    public EventParcel(String name, EventParams params, String origin, long timestamp) {
        this.name = name;
        this.params = params;
        this.origin = origin;
        this.timestamp = timestamp;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The layout is written by the same class that reads it back through CREATOR.
        EventParcelCreator.writeToParcel(this, parcel, flags);
    }
}
