/*
 * Parcelable carrying an index, x and y float offsets and a length, written as one SafeParcel
 * object with fields numbered 1 to 4 in that order.
 */
package app.vision.codec;

import android.os.Parcel;
import android.os.Parcelable;

import app.chat.callback.RequestHelper;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class PointInfoParcelable extends AbstractSafeParcelable {

    public static final Parcelable.Creator<PointInfoParcelable> CREATOR = new PointInfoParcelableCreator();

    public final int index;
    public final float offsetX;
    public final float offsetY;
    public final int length;

    public PointInfoParcelable(int index, float offsetX, float offsetY, int length) {
        this.index = index;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.length = length;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int header = RequestHelper.beginObjectHeader(out, 20293);

        int idx = this.index;
        // Each field is a header int whose low 16 bits give its number, here 1, followed by the
        // value. The offsets use writeFloat; index and length use writeInt.
        out.writeInt(262145);
        out.writeInt(idx);

        float dx = this.offsetX;
        out.writeInt(262146);
        out.writeFloat(dx);

        float dy = this.offsetY;
        out.writeInt(262147);
        out.writeFloat(dy);

        int len = this.length;
        out.writeInt(262148);
        out.writeInt(len);

        RequestHelper.finishObjectHeader(out, header);
    }
}
