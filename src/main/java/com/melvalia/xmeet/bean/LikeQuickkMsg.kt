/*
 * Room entity row for a quick-message text, stamped with TimeSync's current time at construction.
 */
package com.melvalia.xmeet.bean

import androidx.room.Entity
import androidx.room.PrimaryKey
import app.util.TimeSync

/**
 * Leaving id at 0 lets Room generate the key on insert.
 */
@Entity(tableName = "funme_QuickMsg")
data class LikeQuickkMsg(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    val content: String,
    var times: Long = TimeSync.getInstance().now()
) {
    fun getRealContent(): String = content
}
