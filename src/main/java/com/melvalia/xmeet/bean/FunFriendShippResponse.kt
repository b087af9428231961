/*
 * Wraps the relations JSON object as a map from integer keys to boolean flags, which may be null.
 */
package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

data class FunFriendShippResponse(
    @field: SerializedName("relations") var relations: MutableMap<Int, Boolean>?
)
