package app.measurement.internal;

import app.common.internal.parcel.FaceBase;

/**
 * A request to set (or, with a null value, clear) a user property of one app.
 */
public abstract class PropertyRequest extends FaceBase {
    public final String appId;
    public final UserAttribute attribute;

    public PropertyRequest(String appId, UserAttribute attribute) {
        this.appId = appId;
        this.attribute = attribute;
    }
}
