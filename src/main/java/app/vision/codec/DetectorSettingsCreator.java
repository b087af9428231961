/*
 * Rebuilds DetectorSettings from a parcel, reading id-tagged fields in any order until the end
 * offset from the header check, then checking the end. Ids 2 to 4 give three ints, 5 and 6 two
 * flags, and 7 a float, passed to the constructor in that order.
 */
package app.vision.codec;

import android.os.Parcel;
import android.os.Parcelable;

import app.chat.callback.RequestHelper;

public final class DetectorSettingsCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int i) {
        return new DetectorSettings[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Values absent from the parcel keep these defaults: false flags, zero ints and -1.0f for
        // the float.
        boolean firstFlag = false;
        boolean secondFlag = false;
        float floatValue = -1.0f;
        int intValue = 0;
        int intValue2 = 0;
        int intValue3 = 0;
        int end = RequestHelper.validateObjectHeader(parcel);
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The char cast keeps only the low 16 bits of the header as the field id, so a header
            // of 262151 (0x40007) lands in case 7.
            switch ((char) header) {
                case 2:
                    intValue = RequestHelper.readInt(parcel, header);
                    break;
                case 3:
                    intValue2 = RequestHelper.readInt(parcel, header);
                    break;
                case 4:
                    intValue3 = RequestHelper.readInt(parcel, header);
                    break;
                // Placing default before cases 5 to 7 changes nothing, since every case ends in
                // break; unknown ids, including 1, are skipped.
                default:
                    RequestHelper.skipUnknownField(parcel, header);
                    break;
                case 5:
                    firstFlag = RequestHelper.readBoolean(parcel, header);
                    break;
                case 6:
                    secondFlag = RequestHelper.readBoolean(parcel, header);
                    break;
                case 7:
                    floatValue = RequestHelper.readFloat(parcel, header);
                    break;
            }
        }
        RequestHelper.ensureAtEnd(parcel, end);
        return new DetectorSettings(intValue, intValue2, intValue3, firstFlag, secondFlag, floatValue);
    }
}
