/*
 * Rebuilds a PointFParcel by reading field headers until the object's end position. Field 1 is
 * read as an int, field 2 as a PointF, and any other field is skipped.
 */
package app.vision.codec;

import android.graphics.PointF;
import android.os.Parcel;
import android.os.Parcelable;

import app.chat.callback.RequestHelper;

public final class PointFParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        int end = RequestHelper.readObjectHeader(source);
        // Fields may arrive in any order. A missing field keeps 0 or null, and a repeated field
        // keeps its last value.
        int faceId = 0;
        PointF point = null;
        while (source.dataPosition() < end) {
            int header = source.readInt();
            // The (char) cast keeps the low 16 bits of the header, which hold the field number;
            // for example 262145 yields 1.
            int field = (char) header;
            switch (field) {
                case 1:
                    faceId = RequestHelper.readInt(source, header);
                    break;
                case 2:
                    point = RequestHelper.createParcelable(source, header, PointF.CREATOR);
                    break;
                default:
                    RequestHelper.skipUnknownField(source, header);
                    break;
            }
        }
        RequestHelper.ensureAtEnd(source, end);
        return new PointFParcel(faceId, point);
    }

    @Override
    public final Object[] newArray(int size) {
        return new PointFParcel[size];
    }
}
