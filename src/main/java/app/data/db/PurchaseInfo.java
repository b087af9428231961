package app.data.db;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import kotlin.jvm.internal.Intrinsics;

/**
 * 内购信息存储
 */

@Entity(tableName = "funme_my_subs_purchase_info")
public final class PurchaseInfo {

    /**
     * Is 0 on a freshly constructed object; the DAO's insert turns 0 into NULL so that SQLite
     * assigns the key.
     */
    @PrimaryKey(autoGenerate = true)
    public int keyId;

    @com.google.gson.annotations.SerializedName("user_id")
    public int userId;

    @com.google.gson.annotations.SerializedName("order_id")
    public String orderId;

    @com.google.gson.annotations.SerializedName("token")
    public String token;

    @com.google.gson.annotations.SerializedName("product_id")
    public String productId;

    @com.google.gson.annotations.SerializedName("type")
    public String type;

    @com.google.gson.annotations.SerializedName("what")
    public int what;

    public PurchaseInfo(int userId, String orderId, String token, String productId,
                        String type, int what) {
        // orderId, token and productId must be non-null, and passing null for any of them throws
        // here. type is allowed to be null.
        Intrinsics.checkNotNullParameter(orderId, "orderId");
        Intrinsics.checkNotNullParameter(token, "token");
        Intrinsics.checkNotNullParameter(productId, "productId");
        this.userId = userId;
        this.orderId = orderId;
        this.token = token;
        this.productId = productId;
        this.type = type;
        this.what = what;
    }


    @Override
    public String toString() {
        // keyId is printed under the label id.
        return "[" +
                "id=" +
                this.keyId +
                ',' +
                "userId=" +
                this.userId +
                ',' +
                "orderId=" +
                this.orderId +
                ',' +
                "token=" +
                this.token +
                ',' +
                "productId=" +
                this.productId +
                ',' +
                "type=" +
                this.type +
                ',' +
                "what=" +
                what +
                ']';
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PurchaseInfo)) {
            return false;
        }
        PurchaseInfo it = (PurchaseInfo) obj;
        // Fields are compared in order, and the first mismatch returns false. Strings use
        // null-aware equality, and keyId is not compared.
        return this.userId != it.userId ? false :
                !Intrinsics.areEqual(this.orderId, it.orderId) ? false :
                        !Intrinsics.areEqual(this.token, it.token) ? false :
                                !Intrinsics.areEqual(this.productId, it.productId) ? false :
                                        !Intrinsics.areEqual(this.type, it.type) ? false :
                                                this.what == it.what;
    }

    @Override
    public int hashCode() {
        int result = this.userId;
        // Calls hashCode on orderId, token and productId directly, relying on them being non-null
        // as the constructor requires. Only type is treated as nullable, and a null type hashes to
        // 0.
        result = result * 31 + this.orderId.hashCode();
        result = result * 31 + this.token.hashCode();
        result = result * 31 + this.productId.hashCode();
        result = result * 31 + (this.type == null ? 0 : this.type.hashCode());
        return result * 31 + this.what;
    }
}
