package app.vision.codec;

import android.graphics.PointF;
import android.os.Parcel;
import android.os.Parcelable;

import app.chat.callback.RequestHelper;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

/**
 * Parcelable point of one face: the face id under field 1 and the point under field 2, as
 * PointFParcelCreator reads them.
 */
public final class PointFParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<PointFParcel> CREATOR = new PointFParcelCreator();
    public final int faceId;
    public final PointF point;

    public PointFParcel(int faceId, PointF point) {
        this.faceId = faceId;
        this.point = point;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int marker = RequestHelper.beginObjectHeader(dest, 20293);
        dest.writeInt(4 << 16 | 1);
        dest.writeInt(faceId);
        // A null point is left out; the reader then keeps null.
        RequestHelper.writeParcelable(dest, 2, point, flags, false);
        RequestHelper.finishObjectHeader(dest, marker);
    }
}
