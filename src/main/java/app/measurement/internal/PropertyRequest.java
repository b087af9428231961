package app.measurement.internal;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

/**
 * A request to set (or, with a null value, clear) a user property of one app.
 */
public abstract class PropertyRequest extends AbstractSafeParcelable {
    public final String appId;
    public final UserAttribute attribute;

    public PropertyRequest(String appId, UserAttribute attribute) {
        this.appId = appId;
        this.attribute = attribute;
    }
}
