/*
 * A Gson-mapped, serializable reward entry whose type string decides which optional fields matter.
 * The display methods and getStatisticsText each branch on type, then on a sub-key such as
 * currency, item or dressType, to build an icon, name, amount text, image or tracking string.
 * Dress names and images are read from DecorationCache.decorationMap by dressCode, so those
 * results depend on that cache being filled before the call; a missing entry falls back to empty
 * text or a default drawable. Unknown types yield an empty string, a zero id or the agu drawable,
 * never an exception.
 */
package com.melvalia.xmeet.bean

import app.image.DecorationCache
import app.util.appString
import com.funme.lite.R
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MeetCommonAwarrdContent(
    @SerializedName("type")
    var type: String,
    //type  为currency 时 对 应 currency_enum，为 dress 时 对 应 dress_code
    @SerializedName("num")
    var num: Float,
    //数量
    @SerializedName("image")
    var image: String? = null,
    @SerializedName("currency_enum")
    var currency: String? = null,
    @SerializedName("dress_type")
    var dressType: Int? = null,
    @SerializedName("dress_code")
    var dressCode: String? = null,
    @SerializedName("change_millis")
    var dressTime: Long? = null,
    //gift_id -> {integer} }
    @SerializedName("gift_id")
    var giftId: Int? = null,
    //gift_name->{string} }
    @SerializedName("gift_name")
    var giftName: String? = null,
    @SerializedName("item")
    var item: String? = null,
    //vip_experience_card -> {“minutes”:int}
    @SerializedName("minutes")
    var minutes: Long? = null,
) : Serializable{
    /**
     * Every unmatched type, currency or item falls back to R.drawable.agu, so this never returns
     * 0.
     */
    fun getShowTaskTopIcon(): Int {
        return when (type) {
            TYPE_CURRENCY -> {
                when (currency) {
                    "diamond" -> R.drawable.a6c
                    "integral" -> R.drawable.aig
                    else -> R.drawable.agu
                }
            }

            TYPE_ITEM -> {
                when (item) {
                    "chat_card" -> R.drawable.a9r
                    else -> R.drawable.agu
                }
            }

            TYPE_GIFT -> R.drawable.aho
            else -> R.drawable.agu
        }
    }

    companion object {
        // 类型
        const val TYPE_CURRENCY = "currency"
        const val TYPE_ITEM = "item"
        const val TYPE_GIFT = "gift"
        const val TYPE_DRESS = "dress"
        const val TYPE_VIP = "vip_experience_card"
    }

    /**
     * Unknown currency or item values give an empty name rather than a placeholder.
     */
    fun getShowName(): String {
        return when (type) {
            TYPE_CURRENCY -> {
                when (currency) {
                    "diamond" -> appString(R.string.rs)
                    "integral" -> appString(R.string.rw)
                    else -> ""
                }
            }

            TYPE_ITEM -> {
                when (item) {
                    "chat_card" -> appString(R.string.a89)
                    "vip_trial_card" -> appString(R.string.ay9)
                    "boost_card" -> appString(R.string.j4)
                    else -> ""
                }
            }

            TYPE_GIFT -> {
                giftName ?: ""
            }

            TYPE_VIP -> {
                appString(R.string.axu)
            }

            TYPE_DRESS -> {
                // A dressCode with no cache entry yields an empty name.
                val dressBean = DecorationCache.decorationMap[dressCode]
                dressBean?.name ?: ""
            }

            else -> {
                ""
            }
        }
    }

    /** Property forms of getShowNum/getShowImage for Kotlin callers. */
    val showNum: String
        /**
         * The JvmName annotations stop these getters from clashing on the JVM with the explicit
         * getShowNum and getShowImage methods, which would otherwise compile to the same
         * signatures.
         */
        @JvmName("showNumValue") get() = getShowNum()
    val showImage: Pair<Int, String>
        @JvmName("showImageValue") get() = getShowImage()

    fun getShowNum(): String {
        return when (type) {
            TYPE_CURRENCY -> {
                // Diamond truncates num to an integer, but integral prints the Float as is: num
                // 5.0 shows "+5" for diamond but "+5.0" for integral.
                when (currency) {
                    "diamond" -> "+${num.toInt()}"
                    "integral" -> "+$num"
                    else -> ""
                }
            }

            TYPE_GIFT, TYPE_ITEM -> "x${num.toInt()}"

            TYPE_DRESS -> {
                // Any other value is taken as milliseconds and integer-divided to whole days:
                // 259200000 ms gives "x3d". A null value or anything under a day gives "x0d".
                if (dressTime != null && dressTime == -1L) {  //永久
                    "x1"
                } else {
                    "x${(dressTime ?: 0L) / 1000 / 60 / 60 / 24}d"  //换算成天数
                }
            }

            // Minutes are floored to whole days before being multiplied by the count: 2880 minutes
            // with num 2 gives "x4d", and 1000 minutes gives "x0d" whatever num is.
            TYPE_VIP -> {
                "x${(minutes ?: 0L) / 60 / 24 * num.toInt()}d"
            }


            else -> {
                ""
            }
        }
    }

    /**
     * @return 要显示的图片  数字为资源  字符串为url
     */
    fun getShowImage(): Pair<Int, String> {
        // A nonzero first value is a drawable to show. When it is 0, the second value is used as
        // the URL, and Pair(0, "") means there is nothing to show.
        return when (type) {
            TYPE_DRESS -> {
                // dressType picks the cache field: 3 and 4 use previewUrl, 1 uses resource, and 2
                // uses dynamicPreviewUrl.
                val result = when (dressType) {
                    3, 4 -> {
                        val dressBean = DecorationCache.decorationMap[dressCode]
                        dressBean?.previewUrl ?: ""
                    }
                    1 -> {
                        val dressBean = DecorationCache.decorationMap[dressCode]
                        dressBean?.resource ?: ""
                    }
                    2 -> {  //动态预览为空时取静态预览
                        val dressBean = DecorationCache.decorationMap[dressCode]
                        // ifEmpty turns an empty dynamic URL into null, so both empty and null
                        // fall through to previewUrl.
                        dressBean?.dynamicPreviewUrl?.ifEmpty { null } ?: dressBean?.previewUrl ?: ""
                    }
                    else -> ""
                }

                // A dress entry with no URL, including one with an unknown dressType, falls back
                // to the agu drawable with an empty URL.
                if (result.isEmpty()) {
                    Pair(R.drawable.agu, "")
                } else {
                    Pair(0, result)
                }
            }

            TYPE_CURRENCY -> {
                when (currency) {
                    "diamond" -> Pair(R.drawable.acp, "")
                    "integral" -> Pair(R.drawable.acq, "")
                    else -> Pair(0, "")
                }
            }

            TYPE_ITEM -> {
                when (item) {
                    "chat_card" -> Pair(R.drawable.a9n, "")
                    "vip_trial_card" -> Pair(R.drawable.z6, "")
                    else -> Pair(0, "")
                }
            }

            TYPE_GIFT -> {
                Pair(0, image ?: "")
            }

            TYPE_VIP -> {
                Pair(R.drawable.ag2, "")
            }

            else -> {
                Pair(0, "")
            }
        }
    }

    /**
     * 发放奖励的埋点记录数据
     */
    fun getStatisticsText(): String {
        // Num formatting follows getShowNum: num 30.0 gives "{gems,30}" but "{points,30.0}".
        return when (type) {
            TYPE_CURRENCY -> {
                when (currency) {
                    "diamond" -> "{gems," + num.toInt() + "}"
                    "integral" -> "{points," + num + "}"
                    else -> ""
                }
            }

            TYPE_GIFT -> {
                // A null giftId gives an empty string.
                giftId?.toString() ?: ""
            }

            TYPE_ITEM -> {
                item ?: ""
            }

            TYPE_DRESS -> {
                dressCode ?: ""
            }

            TYPE_VIP -> {
                "Vip Card"
            }

            else -> {
                ""
            }
        }
    }
}
