/*
 * Reads one integer alignment value from JSON, which defaults to zero when the key is absent.
 */
package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

data class FunGiftAttaachInfo(
    @field:SerializedName("alignment") var alignment: Int = 0
)
