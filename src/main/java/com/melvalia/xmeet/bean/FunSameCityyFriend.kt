/*
 * Holds one user entry that Gson builds from JSON, with each property bound to its snake_case key
 * by @SerializedName; being Serializable lets whole instances be passed as serialized objects.
 */
package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Only the first six properties must be supplied; Kotlin callers may omit the rest, which default
 * to 0, or null for pendant.
 */
data class FunSameCityyFriend(
    @SerializedName("msg") var msg: String,
    @SerializedName("user_id") var userId:Int,
    @SerializedName("nick_name") var nickName:String,
    @SerializedName("gender") var gender: Int,
    @SerializedName("avatar") var avatar: String,
    @SerializedName("is_friend") var isFriend: Int,
    @SerializedName("user_level") var level: Int = 0,
    @SerializedName("avatar_pendant") var pendant: String? = null,
    @SerializedName("age") var age:Int = 0,
    @SerializedName("online") var online: Int = 0,
    @SerializedName("subscription_status") var isVip: Int = 0,
    @SerializedName("authenticate_state") var authState: Int = 0,
    @SerializedName("last_active_time") var last_active_time: Long = 0
) : Serializable
