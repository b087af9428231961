/*
 * Holds one key and its value as a row of funme_my_user_related; both fields are non-null and the
 * key is the primary key. equals and hashCode look at both fields, so two rows with the same key
 * but different values are not equal.
 */
package app.data.db;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import app.common.view.CommonHelpers;

import kotlin.jvm.internal.Intrinsics;

/**
 * One stored value of the signed-in user, looked up by its key.
 */
@Entity(tableName = "funme_my_user_related")
public final class UserRelated {

    @NonNull
    @PrimaryKey
    public String key;

    @NonNull
    public String value;

    /**
     * key is the primary key, so storing a key again replaces its value.
     */
    public UserRelated(@NonNull String key, @NonNull String value) {
        // A null key or value is rejected at once with an exception, so no object is built that
        // would put NULL into either column.
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(value, "value");
        this.key = key;
        this.value = value;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UserRelated)) {
            return false;
        }
        UserRelated other = (UserRelated) obj;
        return Intrinsics.areEqual(this.key, other.key) && Intrinsics.areEqual(this.value, other.value);
    }

    @Override
    public int hashCode() {
        return (this.key.hashCode() * 31) + this.value.hashCode();
    }

    @Override
    public String toString() {
        return CommonHelpers.newBuilderString("UserRelated(key=").append(this.key).append(", value=").append(this.value).append(')').toString();
    }
}
