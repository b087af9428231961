package com.melvalia.xmeet.bean

import external.json.model.annotations.JsonKey

/**
 * The cursor is nullable, while the moments list is non-null and holds the parsed MeetMomeent
 * items.
 */
data class MeetMomentReesponse(@JsonKey("cursor") var cursor: Long?, @JsonKey("moments") var moment: List<MeetMomeent>)
