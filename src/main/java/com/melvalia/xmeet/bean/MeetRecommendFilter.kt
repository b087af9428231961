package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * antiDisturbance is sent under the key authentication. gender defaults to -1. isLimit and
 * locationId are the only non-null fields.
 */
data class MeetRecommendFilter @JvmOverloads constructor(
        @field:SerializedName("min_age")
        var minAge:Int?,

        @field:SerializedName("max_age")
        var maxAge:Int?,

        @field:SerializedName("distance")
        var distance:Int?,

        @field:SerializedName("more_photo")
        var morePhoto:Boolean?,

        @field:SerializedName("has_moment")
        var hasMoment:Boolean?,

        @field:SerializedName("subscribed")
        var subscribed:Boolean?,

        @field:SerializedName("authentication")
        var antiDisturbance:Boolean?,

        @field:SerializedName("is_limit")
        var isLimit:Boolean,

        @field:SerializedName("location_id")
        var locationId:Int,

        @field:SerializedName("gender")
        var gender:Int? = -1
        ):Serializable{

        fun clone(): MeetRecommendFilter {
                return MeetRecommendFilter(minAge,maxAge,distance,morePhoto,hasMoment,subscribed,antiDisturbance,isLimit,locationId,gender)
        }

        /**
         * Nullable fields match when both are null.
         */
        fun equal(m: MeetRecommendFilter): Boolean {

                return m.minAge == minAge && m.maxAge == maxAge && m.distance == distance
                        && m.morePhoto == morePhoto && m.hasMoment == hasMoment &&
                        m.subscribed == subscribed && m.antiDisturbance == antiDisturbance &&
                        m.isLimit == isLimit && m.gender == gender && m.locationId == locationId
        }

        /**
         * Overwrites this filter in place from m. locationId keeps its current value, and gender
         * is reset to -1 rather than copied.
         */
        fun upData(m: MeetRecommendFilter) {
            minAge = m.minAge
            maxAge = m.maxAge
            distance = m.distance
            morePhoto = m.morePhoto
            hasMoment = m.hasMoment
            subscribed = m.subscribed
            antiDisturbance = m.antiDisturbance
            isLimit = m.isLimit
            gender = -1
    }
}
