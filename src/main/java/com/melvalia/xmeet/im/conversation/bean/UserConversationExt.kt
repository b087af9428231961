/*
 * Holds per-user profile data for a conversation. Gson maps it from the JSON field names, and Room
 * stores it in its own table keyed by id, with BigDecimal columns going through
 * BigDecimalConverters. Conversation keeps one as friend and reads its name, face, clear time,
 * relationship, auth state, VIP and pendant values from it. Every field but id has a default, so
 * @JvmOverloads also produces Java constructors that take only the leading arguments.
 */
package com.melvalia.xmeet.im.conversation.bean

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * The data class equals and hashCode cover every constructor field. BigDecimal equality counts
 * scale, so 0 and 0.00 are unequal.
 */
@Entity(tableName = "funme_my_user_conversation_ext")
@TypeConverters(BigDecimalConverters::class)
data class UserConversationExt @JvmOverloads constructor(
    @PrimaryKey @SerializedName("id") var id: String,
    @SerializedName("clear_time") var clearTime: Int = 0, // 消息清理的时间
    @SerializedName("relationship")
    var relationship: BigDecimal = BigDecimal(0.0), //关系度
    @SerializedName("auth_state") var authState: Int = 0, // 认证情况
    @SerializedName("real_name") var realName: String = "",
    @SerializedName("face_url") var faceUrl: String = "",
    @SerializedName("is_vip") var isVip: Int = 0,
    @SerializedName("gold_identify") var goldIdentify: Boolean = false,
    @SerializedName("vip_type") var vipType: Int = 0,
    @SerializedName("user_level") var user_level: Int = 0, //等级
    @SerializedName("pendant") var pendant: String = "", //头像框
    @SerializedName("gender") var gender: Int = 0, //性别
    @SerializedName("last_call_record") var lastCallRecord: String = "",
    @SerializedName("fraud_msg") var fraudMsgs: String = "",
    @SerializedName("max_degree") var maxDegree: BigDecimal = BigDecimal(0.0),
    @SerializedName("isFriend") var isFriend: Boolean = false,
)
