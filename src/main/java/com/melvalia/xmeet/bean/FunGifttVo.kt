package com.melvalia.xmeet.bean

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

import com.melvalia.xmeet.im.conversation.bean.BigDecimalConverters
import com.melvalia.xmeet.mvpframework.network.entity.DEFAULT_DEVICE

import d.OoO.oO.v0.oo

import java.io.Serializable
import java.math.BigDecimal

/**
 * Room table row. Constructor properties become columns; the converters let BigDecimal, the
 * discount info and the list column be stored. Properties declared in the body are not persisted.
 */
@Entity(tableName = "funme_my_gifts")
@TypeConverters(BigDecimalConverters::class, DiscountInfoConverters::class, IntArrayConverters::class)
data class FunGifttVo constructor(
    /**
     * 礼物id
     */
    @oo("id")
    @PrimaryKey
    var id: Int,

    /**
     * 礼物名称
     */
    @oo("name")
    var name: String = "",
    /**
     * 动画资源
     */
    @oo("hd_image")
    var effect: String? = "",
    /**
     * 特效类型
     */
    @oo("dynamic_type")
    var effectType: Int? = 0,
    /**
     * 购买价格
     */
    @oo("price")
    var price: Float = 0F,
    /**
     * 兑换价格
     */
    @oo("earn")
    var exchangePrice: Float = 0F,
    /**
     * 图片
     */
    @oo("preview_image")
    var image: String = "",
    @oo("degree")
    var degree: BigDecimal = BigDecimal(0),
    /**
     * 道具类别
     */
    @oo("type")
    var type: Int = 1,
    /**
     * 支付类型
     */
    @oo("pay_type")
    var payType: Int = 1,
    @oo("show_types")
    var showType: List<Int>? = null,
    @oo("enable_local")
    var enable: Boolean = true,
    @oo("rec_start")
    var recStart: Long? = null,
    @oo("rec_end")
    var recEnd: Long? = null,
    @oo("rec_content")
    var recContent: String? = "",

    @oo("sort")
    var sort: Int? = 0,
    @oo("dynamic_image")
    var dynamicImage: String? = "",
    @oo("tag")
    var tag: Int? = 0,
    @oo("tab_id")
    var tabId: Int? = null,
    @oo("align")
    var align: Int? = null,
    @oo("discount_info")
    var discountInfo: MeetDiscounntInfo? = null
) : Serializable {
    /**
     * Ignored by Room, so this is lost after a database round trip. Call initEnable() after
     * parsing, while it is still set.
     */
    @oo("disable_in_apps")
    @Ignore var disableInApps: List<Int>? = null
    @Ignore var remainder: Int = 0
    @oo("enable")
    @Ignore var enableAll: Boolean = true

    /**
     * Enabled only when enabled for all apps and the current app is not in the disabled list.
     */
    fun initEnable() {
        // A null disable list means the gift is not disabled. Example: enableAll true, list holds
        // the current app, so enable is false.
        enable = enableAll && (disableInApps?.contains(DEFAULT_DEVICE.app)?.not() ?: true)
    }

    fun isDynamicEffect(): Boolean {
        // A null effectType matches neither value, so the result is false.
        return effectType == 1 || effectType == 2
    }

    fun isLive(): Boolean {
        // Also requires tag 0, so only some dynamic gifts count.
        return effectType == 1 && tag == 0
    }

    companion object {
        /**
         * A fixed value keeps earlier serialized instances readable after the class changes.
         */
        private const val serialVersionUID: Long = -1234567891010L
    }
}
