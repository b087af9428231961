package com.melvalia.xmeet.bean

import d.OoO.oO.v0.oo

import java.io.Serializable

/**
 * antiDisturbance is sent under the key authentication. gender defaults to -1. isLimit and
 * locationId are the only non-null fields.
 */
data class MeetRecommenndFilter(
        @field:oo("min_age")
        var minAge:Int?,

        @field:oo("max_age")
        var maxAge:Int?,

        @field:oo("distance")
        var distance:Int?,

        @field:oo("more_photo")
        var morePhoto:Boolean?,

        @field:oo("has_moment")
        var hasMoment:Boolean?,

        @field:oo("subscribed")
        var subscribed:Boolean?,

        @field:oo("authentication")
        var antiDisturbance:Boolean?,

        @field:oo("is_limit")
        var isLimit:Boolean,

        @field:oo("location_id")
        var locationId:Int,

        @field:oo("gender")
        var gender:Int? = -1
        ):Serializable{

        fun clone(): MeetRecommenndFilter {
                return MeetRecommenndFilter(minAge,maxAge,distance,morePhoto,hasMoment,subscribed,antiDisturbance,isLimit,locationId)
        }

        /**
         * Nullable fields match when both are null.
         */
        fun equal(m: MeetRecommenndFilter): Boolean {

                return m.minAge == minAge && m.maxAge == maxAge && m.distance == distance
                        && m.morePhoto == morePhoto && m.hasMoment == hasMoment &&
                        m.subscribed == subscribed && m.antiDisturbance == antiDisturbance &&
                        m.isLimit == isLimit && m.gender == gender && m.locationId == locationId
        }

        /**
         * Overwrites this filter in place from m. locationId keeps its current value, and gender
         * is reset to -1 rather than copied.
         */
        fun upData(m: MeetRecommenndFilter) {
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
