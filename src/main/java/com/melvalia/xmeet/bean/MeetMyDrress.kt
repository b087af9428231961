package com.melvalia.xmeet.bean

import external.json.model.annotations.JsonKey

/**
 * Built without arguments, this dress has wear set to false and expire set to 0.
 */
data class MeetMyDrress(@JsonKey("wear") var wear: Boolean = false, @JsonKey("expire_timestamp") var expire: Long = 0) : Dress()
