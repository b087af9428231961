/*
 * Holds one gift tab parsed from JSON and stored by Room in the funme_my_gift_tabs table, keyed by
 * tabId.
 */
package com.melvalia.xmeet.bean

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * 礼物接口数据
 *
 */
@Entity(tableName = "funme_my_gift_tabs")
data class LikeGiftTTabVo(
    @SerializedName("tab_id")
    @PrimaryKey
    var tabId: Int,
    @SerializedName("name")
    var name: String,
    @SerializedName("type")
    var type: Int
) {
    /**
     * Room neither stores nor reads this flag, so rows loaded from the table start with true.
     */
    @Ignore
    var hasEnableGift: Boolean = true
}
