/*
 * A value holder for one subscription banner: an id, a title and a description plus three drawable
 * resource ids. equals, hashCode and toString cover all six fields in declaration order, so two
 * beans with the same values compare equal and hash alike.
 */
package app.subscription;

import androidx.annotation.DrawableRes;

public final class SubsBannerBean {
    public int id;
    public String title;
    public String description;
    public int bannerResId;
    public int christmasResId;
    public int privilegesResId;

    public SubsBannerBean(int id, String title, String description, @DrawableRes int bannerResId, @DrawableRes int christmasResId, @DrawableRes int privilegesResId) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.bannerResId = bannerResId;
        this.christmasResId = christmasResId;
        this.privilegesResId = privilegesResId;
    }

    // Mask bit 8 defaults bannerResId and bit 16 defaults christmasResId to 0
    public SubsBannerBean(int id, String title, String description, int bannerResId, int christmasResId, int privilegesResId, int mask) {
        // Other mask bits are ignored; for example mask 24 zeroes both the banner and the
        // christmas ids, while mask 4 passes all three ids through unchanged.
        this(id, title, description, (mask & 8) != 0 ? 0 : bannerResId, (mask & 16) != 0 ? 0 : christmasResId, privilegesResId);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SubsBannerBean)) {
            return false;
        }
        SubsBannerBean bean = (SubsBannerBean)other;
        if (this.id != bean.id) {
            return false;
        }
        // Titles and descriptions are compared with a null-safe equality, so two null titles count
        // as equal.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.title, bean.title)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.description, bean.description)) {
            return false;
        }
        if (this.bannerResId != bean.bannerResId) {
            return false;
        }
        if (this.christmasResId != bean.christmasResId) {
            return false;
        }
        return this.privilegesResId == bean.privilegesResId;
    }

    @Override
    public int hashCode() {
        // Works out to the usual 31-multiplier chain: id*31+title, then *31+description,
        // *31+bannerResId, *31+christmasResId and *31+privilegesResId, with int overflow wrapping
        // silently.
        int result = this.id;
        result = result * 31 + this.title.hashCode();
        result = result * 31 + this.description.hashCode();
        result = (result * 31 + this.bannerResId) * 31;
        result = (result + this.christmasResId) * 31;
        return result + this.privilegesResId;
    }

    @Override
    public String toString() {
        // Produces text like SubsBannerBean(id=1, title=..., privilegesResId=0), listing the
        // fields in constructor order.
        StringBuilder builder = new StringBuilder("SubsBannerBean(id=").append(this.id).append(", title=").append(this.title).append(", description=").append(this.description).append(", bannerResId=").append(this.bannerResId).append(", christmasResId=").append(this.christmasResId).append(", privilegesResId=");
        return builder.append(this.privilegesResId).append(')').toString();
    }
}
