/*
 * Carries a page of Gson-mapped items plus a nullable JSON "cursor" value.
 */
package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * Deserialize with a TypeToken that names T, so content items get type T.
 */
data class MeetCursorrVO<T>(@SerializedName("cursor") var cursor: Int?, @SerializedName("content") var content: ArrayList<T>)
