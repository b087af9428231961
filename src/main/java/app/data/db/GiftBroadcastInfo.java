/*
 * Describes one gift broadcast event, stored by Room as a row of funme_my_gift_broadcast_info and
 * read from JSON by Gson; each field carries both a column name and a JSON key. The constructor
 * sets every field except id, which SQLite assigns on insert. equals and hashCode use the same
 * twelve fields and both leave id out, so a stored copy and an unsaved copy with the same content
 * are equal.
 */
package app.data.db;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import app.common.view.CommonHelpers;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

@Entity(tableName = "funme_my_gift_broadcast_info")
public final class GiftBroadcastInfo implements Serializable {
    @SerializedName("avatar")
    @ColumnInfo(name = "avatar")
    public String avatar;
    @SerializedName("count")
    @ColumnInfo(name = "count")
    public int count;
    @SerializedName("push_time")
    @ColumnInfo(name = "push_time")
    public long pushTime;
    @SerializedName("gift_id")
    @ColumnInfo(name = "gift_id")
    public int giftId;
    /**
     * With autoGenerate, an id of 0 on insert lets SQLite assign the key; Gson can also fill it
     * from the JSON key "id".
     */
    @SerializedName("id")
    @PrimaryKey(autoGenerate = true)
    public long id;
    @SerializedName("receiver_gender")
    @ColumnInfo(name = "receiver_gender")
    public int receiverGender;
    @SerializedName("receiver_id")
    @ColumnInfo(name = "receiver_id")
    public int receiverId;
    @SerializedName("receiver_name")
    @ColumnInfo(name = "receiver_name")
    public String receiverName;
    @SerializedName("send_gender")
    @ColumnInfo(name = "send_gender")
    public int senderGender;
    @SerializedName("send_id")
    @ColumnInfo(name = "send_id")
    public int senderId;
    @SerializedName("send_name")
    @ColumnInfo(name = "send_name")
    public String senderName;
    @SerializedName("time")
    @ColumnInfo(name = "time")
    public long time;
    @SerializedName("type")
    @ColumnInfo(name = "type")
    public int type;

    /**
     * The parameters sendName, sendId and sendGender fill the sender fields, and id stays at 0.
     */
    public GiftBroadcastInfo(int type, String avatar, String sendName, String receiverName, int sendId, int sendGender, int receiverId, int receiverGender, int count, int giftId, long time, long pushTime) {
        // The three strings are passed with their parameter names to CommonHelpers.checkThreePairs
        // before any field is assigned.
        CommonHelpers.checkThreePairs(avatar, "avatar", sendName, "sendName", receiverName, "receiverName");
        this.type = type;
        this.avatar = avatar;
        this.senderName = sendName;
        this.receiverName = receiverName;
        this.senderId = sendId;
        this.senderGender = sendGender;
        this.receiverId = receiverId;
        this.receiverGender = receiverGender;
        this.count = count;
        this.giftId = giftId;
        this.time = time;
        this.pushTime = pushTime;
    }

    @Override
    public String toString() {
        // Prints only id, type, both names, count, gift id and time, leaving out avatar, the user
        // ids, the genders and pushTime.
        StringBuilder builder = CommonHelpers.newBuilderString("id:");
        builder.append(this.id);
        builder.append(" type:");
        builder.append(this.type);
        builder.append(" sendName:");
        builder.append(this.senderName);
        builder.append(" receiverName:");
        builder.append(this.receiverName);
        builder.append(" count:");
        builder.append(this.count);
        builder.append(" gift_id:");
        builder.append(this.giftId);
        builder.append(" time");
        builder.append(this.time);
        return builder.toString();
    }

    @Override
    public boolean equals(Object obj) {
        // Fields are compared in constructor order and the first difference returns false; strings
        // go through Intrinsics.areEqual, which treats two nulls as equal.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GiftBroadcastInfo)) {
            return false;
        }
        GiftBroadcastInfo giftBroadcastInfo = (GiftBroadcastInfo) obj;
        if (this.type != giftBroadcastInfo.type) {
            return false;
        }
        if (!Intrinsics.areEqual(this.avatar, giftBroadcastInfo.avatar)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.senderName, giftBroadcastInfo.senderName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.receiverName, giftBroadcastInfo.receiverName)) {
            return false;
        }
        if (this.senderId != giftBroadcastInfo.senderId) {
            return false;
        }
        if (this.senderGender != giftBroadcastInfo.senderGender) {
            return false;
        }
        if (this.receiverId != giftBroadcastInfo.receiverId) {
            return false;
        }
        if (this.receiverGender != giftBroadcastInfo.receiverGender) {
            return false;
        }
        if (this.count != giftBroadcastInfo.count) {
            return false;
        }
        if (this.giftId != giftBroadcastInfo.giftId) {
            return false;
        }
        if (this.time != giftBroadcastInfo.time) {
            return false;
        }
        return this.pushTime == giftBroadcastInfo.pushTime;
    }

    @Override
    public int hashCode() {
        // Starts from type * 31 and folds in avatar, senderName and receiverName through
        // CommonHelpers.hashMix with multiplier 31; the int fields then follow in an h * 31 +
        // field chain.
        int hashMix = CommonHelpers.hashMix(this.receiverName, CommonHelpers.hashMix(this.senderName, CommonHelpers.hashMix(this.avatar, this.type * 31, 31), 31), 31);
        int sender = this.senderId;
        // time is mixed in through CommonHelpers.hashLong and Long.hashCode(pushTime) is added
        // last, so every field that equals checks feeds the hash and id does not.
        return Long.hashCode(this.pushTime) + CommonHelpers.hashLong(this.time, (((((((((((hashMix + sender) * 31) + this.senderGender) * 31) + this.receiverId) * 31) + this.receiverGender) * 31) + this.count) * 31) + this.giftId) * 31, 31);
    }
}
