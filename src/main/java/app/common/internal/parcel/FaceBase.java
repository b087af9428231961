package app.common.internal.parcel;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

/**
 * Base of the safe-parcelled value classes: they write their fields with object headers and
 * report no special contents.
 */
public abstract class FaceBase extends AbstractSafeParcelable {
}
