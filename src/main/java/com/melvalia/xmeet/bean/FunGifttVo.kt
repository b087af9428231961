/*
 * Describes one gift item that Room stores in the funme_my_gifts table and Gson fills from JSON,
 * with prices, images, effect type and display fields. Room uses the listed type converters for
 * column types it cannot store directly. Fields marked @Ignore exist only in memory, so call
 * initEnable after parsing to fold enableAll and disableInApps into the stored enable flag.
 */
package com.melvalia.xmeet.bean

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

import com.melvalia.xmeet.im.conversation.bean.BigDecimalConverters
import com.melvalia.xmeet.mvpframework.network.entity.DEFAULT_DEVICE

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.math.BigDecimal

@Entity(tableName = "funme_my_gifts")
@TypeConverters(BigDecimalConverters::class, DiscountInfoConverters::class, IntArrayConverters::class)
data class FunGifttVo @JvmOverloads constructor(
    /**
     * 礼物id
     */
    @SerializedName("id")
    @PrimaryKey
    var id: Int,

    /**
     * 礼物名称
     */
    @SerializedName("name")
    var name: String = "",
    /**
     * 动画资源
     */
    @SerializedName("hd_image")
    var effect: String? = "",
    /**
     * 特效类型
     */
    @SerializedName("dynamic_type")
    var effectType: Int? = 0,
    /**
     * 购买价格
     */
    @SerializedName("price")
    var price: Float = 0F,
    /**
     * 兑换价格
     */
    @SerializedName("earn")
    var exchangePrice: Float = 0F,
    /**
     * 图片
     */
    @SerializedName("preview_image")
    var image: String = "",
    @SerializedName("degree")
    var degree: BigDecimal = BigDecimal(0),
    /**
     * 道具类别
     */
    @SerializedName("type")
    var type: Int = 1,
    /**
     * 支付类型
     */
    @SerializedName("pay_type")
    var payType: Int = 1,
    @SerializedName("show_types")
    var showType: List<Int>? = null,
    @SerializedName("enable_local")
    var enable: Boolean = true,
    @SerializedName("rec_start")
    var recStart: Long? = null,
    @SerializedName("rec_end")
    var recEnd: Long? = null,
    @SerializedName("rec_content")
    var recContent: String? = "",

    @SerializedName("sort")
    var sort: Int? = 0,
    @SerializedName("dynamic_image")
    var dynamicImage: String? = "",
    @SerializedName("tag")
    var tag: Int? = 0,
    @SerializedName("tab_id")
    var tabId: Int? = null,
    @SerializedName("align")
    var align: Int? = null,
    @SerializedName("discount_info")
    var discountInfo: MeetDiscountInfo? = null
) : Serializable {
    // Not written to the database; it is filled only from JSON and read by initEnable.
    @SerializedName("disable_in_apps")
    @Ignore var disableInApps: List<Int>? = null
    // Held in memory only, so its value is lost once the row is reloaded from Room.
    @Ignore var remainder: Int = 0
    // The JSON key enable lands here, while the stored enable property reads enable_local.
    @SerializedName("enable")
    @Ignore var enableAll: Boolean = true

    /**
     * Enabled only when enabled for all apps and the current app is not in the disabled list.
     */
    fun initEnable() {
        // With enableAll true and disableInApps null, enable becomes true. If the list contains
        // DEFAULT_DEVICE.app, enable becomes false.
        enable = enableAll && (disableInApps?.contains(DEFAULT_DEVICE.app)?.not() ?: true)
    }

    fun isDynamicEffect(): Boolean {
        // A null or 0 effectType is not dynamic.
        return effectType == 1 || effectType == 2
    }

    fun isLive(): Boolean {
        // A null tag gives false even when effectType is 1.
        return effectType == 1 && tag == 0
    }

    companion object {
        /**
         * A fixed value, so Java serialization does not compute its own id for this class.
         */
        private const val serialVersionUID: Long = -1234567891010L
    }
}
