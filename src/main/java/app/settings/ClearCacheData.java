/*
 * Immutable value holding three display strings for the clear-cache screen: the moment size, the
 * im size, and a total kept as a Pair. ClearCacheSizeObserver writes the total's first and second
 * parts to separate views.
 */
package app.settings;

import app.common.view.CommonHelpers;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Pair;

public final class ClearCacheData {
    public final String moment;
    public final String im;
    public final Pair<String, String> total;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ClearCacheData)) {
            return false;
        }
        ClearCacheData other = (ClearCacheData) obj;
        // Compares field by field with the null-tolerant areEqual, so two instances with the same
        // three values are equal, which matches hashCode.
        if (!Intrinsics.areEqual(this.moment, other.moment)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.im, other.im)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.total, other.total)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash starts from moment's hash times 31, combines im through
        // CommonHelpers.combineHash with that value and 31, then adds total's hash. The
        // constructor rejects nulls, so the fields can be hashed without a null guard.
        int momentHash = this.moment.hashCode() * 31;
        int hash = CommonHelpers.combineHash(this.im, momentHash, 31);
        return this.total.hashCode() + hash;
    }

    @Override
    public String toString() {
        StringBuilder builder = CommonHelpers.newBuilderString("ClearCacheDataWrapper(moment=");
        builder.append(this.moment);
        builder.append(", im=");
        builder.append(this.im);
        builder.append(", total=");
        builder.append(this.total);
        builder.append(')');
        return builder.toString();
    }

    public ClearCacheData(String moment, String im, Pair<String, String> total) {
        // Each argument is checked for null before assignment, which is what lets hashCode call
        // hashCode on the fields directly.
        Intrinsics.checkNotNullParameter(moment, "moment");
        Intrinsics.checkNotNullParameter(im, "im");
        Intrinsics.checkNotNullParameter(total, "total");
        this.moment = moment;
        this.im = im;
        this.total = total;
    }
}
