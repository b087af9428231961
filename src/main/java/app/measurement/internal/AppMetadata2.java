/*
 * Parcelable carrying four nullable strings. writeToParcel writes an object header, then each
 * string under its field id 2 to 5, and finishObjectHeader closes the object. CREATOR reads the
 * header to learn where the object ends, loops over field headers until that end, and rebuilds the
 * object.
 */
package app.measurement.internal;

import android.os.Parcel;
import android.os.Parcelable;

import app.chat.callback.RequestHelper;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

/**
 * The app's metadata sent with each call to the measurement service: app id, google app id, app
 * version and consent (ConsentSettings.toPolicyString form).
 */
public final class AppMetadata2 extends AbstractSafeParcelable {
    public static final Parcelable.Creator<AppMetadata2> CREATOR = new Parcelable.Creator<AppMetadata2>() {
        @Override
        public AppMetadata2 createFromParcel(Parcel parcel) {
            int end = RequestHelper.validateObjectHeader(parcel);
            String appId = null;
            String googleAppId = null;
            String appVersion = null;
            String consent = null;
            // Fields may arrive in any order and some may be absent; absent ones stay null.
            while (parcel.dataPosition() < end) {
                int header = parcel.readInt();
                // The char cast keeps the low 16 bits of the header as the field id. For example,
                // a header whose low 16 bits are 3 fills googleAppId.
                switch ((char) header) {
                    case 2:
                        appId = RequestHelper.createString(parcel, header);
                        break;
                    case 3:
                        googleAppId = RequestHelper.createString(parcel, header);
                        break;
                    case 4:
                        appVersion = RequestHelper.createString(parcel, header);
                        break;
                    case 5:
                        consent = RequestHelper.createString(parcel, header);
                        break;
                    // Unknown ids are skipped rather than rejected, so a parcel with extra fields
                    // can still be read.
                    default:
                        RequestHelper.skipUnknownField(parcel, header);
                        break;
                }
            }
            RequestHelper.ensureAtEnd(parcel, end);
            return new AppMetadata2(appId, googleAppId, appVersion, consent);
        }

        @Override
        public AppMetadata2[] newArray(int size) {
            return new AppMetadata2[size];
        }
    };

    public final String appId;
    public final String googleAppId;
    public final String appVersion;
    public final String consent;

    public AppMetadata2(String appId, String googleAppId, String appVersion, String consent) {
        this.appId = appId;
        this.googleAppId = googleAppId;
        this.appVersion = appVersion;
        this.consent = consent;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The field ids written here must match the cases in CREATOR; changing one side alone
        // sends that value to the default branch on read.
        int start = RequestHelper.beginObjectHeader(parcel, 20293);
        RequestHelper.writeString(parcel, 2, appId, false);
        RequestHelper.writeString(parcel, 3, googleAppId, false);
        RequestHelper.writeString(parcel, 4, appVersion, false);
        RequestHelper.writeString(parcel, 5, consent, false);
        RequestHelper.finishObjectHeader(parcel, start);
    }
}
