/*
 * Immutable value object that bundles a matched user's id, face path, name, fake flag and preview
 * info. The constructor rejects null for every reference argument, so equals, hashCode and
 * toString can use the fields without null checks. Equality compares all five fields, and hashCode
 * folds the same five fields in the same order.
 */
package app.telrinex.call;

import com.melvalia.xmeet.bean.LikeUserPrevviewInfo;

import app.common.view.CommonHelpers;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

/**
 * Serializable so it can travel as the "match_user" Intent extra read by TelriNexCallPresenter.
 */
public final class MatchUserWrapper implements Serializable {
    public final String facePath;
    public final String name;
    public final LikeUserPrevviewInfo info;
    public final boolean isFake;
    public final String userId;

    /**
     * isFake is a primitive and needs no check. A null in any other argument throws from the
     * constructor before any field is assigned.
     */
    public MatchUserWrapper(String findUserId, String findFacePath, String findName, boolean findIsFake, LikeUserPrevviewInfo info) {
        Intrinsics.checkNotNullParameter(findUserId, "findUserId");
        Intrinsics.checkNotNullParameter(findFacePath, "findFacePath");
        Intrinsics.checkNotNullParameter(findName, "findName");
        Intrinsics.checkNotNullParameter(info, "info");
        this.userId = findUserId;
        this.facePath = findFacePath;
        this.name = findName;
        this.isFake = findIsFake;
        this.info = info;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof MatchUserWrapper)) return false;
        MatchUserWrapper other = (MatchUserWrapper) obj;
        return Intrinsics.areEqual(this.userId, other.userId) &&
                Intrinsics.areEqual(this.facePath, other.facePath) &&
                Intrinsics.areEqual(this.name, other.name) &&
                this.isFake == other.isFake &&
                Intrinsics.areEqual(this.info, other.info);
    }

    @Override
    public int hashCode() {
        // Starts from the userId hash times 31, then carries the running value through combineHash
        // for facePath and for name. userId.hashCode() cannot throw here because the constructor
        // rejected a null id.
        int hash = this.userId.hashCode() * 31;
        int withFacePath = CommonHelpers.combineHash(this.facePath, hash, 31);
        int withName = CommonHelpers.combineHash(this.name, withFacePath, 31);
        // The flag adds 1 or 0 before the multiply. For example, a running value of 10 gives 341
        // when fake and 310 when not.
        int withFake = (withName + (this.isFake ? 1 : 0)) * 31;
        return this.info.hashCode() + withFake;
    }

    @Override
    public String toString() {
        String findUserId = this.userId;
        String findFacePath = this.facePath;
        String findName = this.name;
        boolean findIsFake = this.isFake;
        LikeUserPrevviewInfo info = this.info;
        // The labels use the constructor's parameter names (findUserId, findFacePath and so on),
        // not the field names.
        StringBuilder result = CommonHelpers.newStringBuilder("MatchUserWrapper(findUserId=");
        result.append(findUserId).append(", findFacePath=").append(findFacePath).append(", findName=").append(findName).append(", findIsFake=").append(findIsFake).append(", info=").append(info).append(')');
        return result.toString();
    }
}
