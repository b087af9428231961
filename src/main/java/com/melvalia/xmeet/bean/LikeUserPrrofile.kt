package com.melvalia.xmeet.bean

import d.OoO.oO.v0.oo
import java.io.Serializable

/**
 * Java serialization of this class throws NotSerializableException unless every held MeetFacaade,
 * the list and any non-null MeetMisssion are serializable. The authenticateState default only
 * applies with named arguments, since later parameters lack defaults; isVip can be omitted.
 */
data class LikeUserPrrofile (
    @oo("facades")
    var facades:List<MeetFacaade>,
    @oo("nick_name")
    var nickname:String,
    @oo("gender")
    var gender:Int,
    @oo("age")
    var age:Int,
    @oo("distance")
    var distance:Double,
    @oo("constellation")
    var constellation:Int,
    @oo("interests")
    var interests:String?,
    @oo("height")
    var height:Int,
    @oo("weight")
    var weight:Int,
    @oo("introduction")
    var introduction:String?,
    @oo("birthday")
    var birthday:Long,
    @oo("total_like_me_count")
    var totalLikeMeCount:Int,
    @oo("today_like_me_count")
    var todayLikeMeCount:Int,
    @oo("coins")
    var coins:Int,
    @oo("sign")
    var sign:Boolean,
    @oo("yesterday_sign")
    var yesterdaySign:Boolean,
    @oo("misson")
    var misson: MeetMisssion?,
    @oo("school")
    var school:String?,
    @oo("voice_introduction")
    var voiceIntroduction:String?,
    @oo("authenticate_state")
    var authenticateState:Int = 0,
    @oo("authenticate_photo")
    var authenticatePhoto:String?,
    @oo("voice_call_open")
    var voiceCallOpen:Boolean,
    @oo("video_call_open")
    var videoCallOpen:Boolean,
    @oo("subscription_status")
    var isVip:Int = 0,
):Serializable
