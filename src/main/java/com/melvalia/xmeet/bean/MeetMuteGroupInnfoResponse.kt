package com.melvalia.xmeet.bean

import external.json.model.annotations.JsonKey

import java.io.Serializable

/**
 * The end time under "no_speaking_end_time" may be absent, so it is nullable.
 */
data class MeetMuteGroupInnfoResponse(
        @JsonKey("no_speaking_end_time")
        var endTime: Long?
) : Serializable
