/*
 * Parcelable holding an array of PointF and an int count, written as one SafeParcel object with
 * the points as field 2 and the count as field 3.
 */
package app.vision.codec;

import android.graphics.PointF;
import android.os.Parcel;
import android.os.Parcelable;

import app.chat.callback.RequestHelper;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class PointArrayParcelable extends AbstractSafeParcelable {
    public static final Parcelable.Creator<PointArrayParcelable> CREATOR = new PointArrayParcelableCreator();

    public final PointF[] points;
    public final int count;

    public PointArrayParcelable(PointF[] points, int count) {
        this.points = points;
        this.count = count;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int header = RequestHelper.beginObjectHeader(out, 20293);
        RequestHelper.writeTypedArray(out, 2, this.points, flags, false);
        int len = this.count;
        // Field header for the count: its low 16 bits are 3, the field number, the same part
        // PointFParcelCreator extracts with its (char) cast.
        out.writeInt(262147);
        out.writeInt(len);
        RequestHelper.finishObjectHeader(out, header);
    }
}
