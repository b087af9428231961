/*
 * Immutable value of a tag, an integer type and a code; equality, hashing and the text form each
 * use all three fields.
 */
package decoration.ui;

import app.common.view.CommonHelpers;

public final class DecorationUpdate {
    public final String code;
    public final int type;
    public final String tag;

    public DecorationUpdate(String tag, int type, String code) {
        this.tag = tag;
        this.type = type;
        this.code = code;
    }

    @Override
    public boolean equals(Object obj) {
        // Equality needs the same tag, type and code. Tag and code are dereferenced directly, so
        // both must be non-null.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DecorationUpdate)) {
            return false;
        }
        DecorationUpdate decorationUpdate = (DecorationUpdate) obj;
        if (!this.tag.equals(decorationUpdate.tag)) {
            return false;
        }
        if (this.type != decorationUpdate.type) {
            return false;
        }
        return this.code.equals(decorationUpdate.code);
    }

    @Override
    public int hashCode() {
        // The result builds on the hashes of the fields that equals compares, each step multiplied
        // by 31. For example, tag hash 1, type 2 and code hash 3 give (1*31+2)*31+3 = 1026.
        int hashCode = (this.tag.hashCode() * 31 + this.type) * 31;
        return this.code.hashCode() + hashCode;
    }

    @Override
    public String toString() {
        return CommonHelpers.appendStringChar(CommonHelpers.newBuilderString("DecorationUpdate(tag=").append(this.tag).append(", type=").append(this.type).append(", code="), this.code, ')');
    }
}
