/*
 * A Room entity and Gson model for one pinned user, keyed by user id with an integer isTop flag.
 * It uses value equality over both fields.
 */
package app.data.db;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import app.common.view.CommonHelpers;

import kotlin.jvm.internal.Intrinsics;

@Entity(tableName = "funme_my_user_pinned")
public final class UserPinned {

    /**
     * Gson reads and writes this field under the key "id", and Room uses it as the table's primary
     * key.
     */
    @com.google.gson.annotations.SerializedName("id")
    @PrimaryKey
    public String userId;

    @com.google.gson.annotations.SerializedName("is_top")
    public int isTop;

    /**
     * The null check rejects a null id up front. hashCode below dereferences userId without a
     * check, so it depends on this.
     */
    public UserPinned(String id, int isTop) {
        Intrinsics.checkNotNullParameter(id, "id");
        this.userId = id;
        this.isTop = isTop;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UserPinned)) {
            return false;
        }
        UserPinned userPinned = (UserPinned) obj;
        return Intrinsics.areEqual(this.userId, userPinned.userId) && this.isTop == userPinned.isTop;
    }

    @Override
    public int hashCode() {
        // Combines the same two fields that equals compares, so equal objects hash equally.
        // Example: userId "a" (hash 97) with isTop 1 gives 97*31+1 = 3008.
        return (this.userId.hashCode() * 31) + this.isTop;
    }

    @Override
    public String toString() {
        return CommonHelpers.appendIntChar(CommonHelpers.newBuilderString("UserPinned(id=").append(this.userId).append(", isTop="), this.isTop, ')');
    }
}
