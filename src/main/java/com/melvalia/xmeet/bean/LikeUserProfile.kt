package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Java serialization of this class throws NotSerializableException unless every held MeetFacaade,
 * the list and any non-null MeetMisssion are serializable. The authenticateState default only
 * applies with named arguments, since later parameters lack defaults; isVip can be omitted.
 */
data class LikeUserProfile (
    @SerializedName("facades")
    var facades:List<MeetFacaade>,
    @SerializedName("nick_name")
    var nickname:String,
    @SerializedName("gender")
    var gender:Int,
    @SerializedName("age")
    var age:Int,
    @SerializedName("distance")
    var distance:Double,
    @SerializedName("constellation")
    var constellation:Int,
    @SerializedName("interests")
    var interests:String?,
    @SerializedName("height")
    var height:Int,
    @SerializedName("weight")
    var weight:Int,
    @SerializedName("introduction")
    var introduction:String?,
    @SerializedName("birthday")
    var birthday:Long,
    @SerializedName("total_like_me_count")
    var totalLikeMeCount:Int,
    @SerializedName("today_like_me_count")
    var todayLikeMeCount:Int,
    @SerializedName("coins")
    var coins:Int,
    @SerializedName("sign")
    var sign:Boolean,
    @SerializedName("yesterday_sign")
    var yesterdaySign:Boolean,
    @SerializedName("misson")
    var misson: MeetMisssion?,
    @SerializedName("school")
    var school:String?,
    @SerializedName("voice_introduction")
    var voiceIntroduction:String?,
    @SerializedName("authenticate_state")
    var authenticateState:Int = 0,
    @SerializedName("authenticate_photo")
    var authenticatePhoto:String?,
    @SerializedName("voice_call_open")
    var voiceCallOpen:Boolean,
    @SerializedName("video_call_open")
    var videoCallOpen:Boolean,
    @SerializedName("subscription_status")
    var isVip:Int = 0,
):Serializable
