/*
 * Helpers that drive the gift panel of a chat activity and a few shared utilities. The panel
 * helpers read and write views by id and share the activity's fields selectedGift, pageCount,
 * balance, giftSource and giftPagerAdapter: showGiftPanel fills selectedGift before calling
 * setSendEnabled and updateGiftPreview, and updateRelationshipProgress multiplies by the pageCount
 * that setGiftSum stores. Sending is gated by ensureGiftAffordable and isNetworkReady, and the
 * audio and video call views get gift animations through sendGiftA and sendGiftB. The remaining
 * helpers do sRGB color blending, Glide image-header probing over a marked stream, the overlay
 * permission check, URL percent-encoding and relationship progress limits.
 */
package app.gift.helper

import android.annotation.SuppressLint
import android.app.AppOpsManager
import android.content.Context
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.provider.Settings
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import app.call.audio.AudioChatPresenter
import app.chat.callback.ChatPayCheckAction
import app.chat.callback.GiftSendTrigger
import app.chat.callback.RequestHelper
import app.chat.gift.GiftManager
import app.common.view.CommonHelpers
import app.config2.FeatureRegistry
import d.Ooo.OO.r.chat2.ChatPageView
import app.friend.ImManager
import app.obf.core.ui.chat.message.GiftDialog
import app.res2.ViewIds
import app.signature.PacketBuffer
import app.signature.PacketWriter
import app.util.Logger2
import app.util.setSpanSafe
import app.videochat.VideoChatView
import com.bumptech.glide.load.ImageHeaderParser
import com.funme.lite.R
import com.melvalia.xmeet.bean.FunGifttVo
import com.melvalia.xmeet.bean.LikeGiftTTabVo
import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity
import com.melvalia.xmeet.chat.ui.FunGiftAddView
import com.melvalia.xmeet.chat.ui.FunGiftRelationShhipProgress
import com.melvalia.xmeet.chat.ui.FunSvggaView
import com.melvalia.xmeet.im.message.bean.CustomMessage
import java.io.InputStream
import java.math.BigDecimal
import java.net.URLEncoder
import java.nio.Buffer

/**
 * Helpers for the gift panel of MeetNewSkinChaatActivity, plus color, keyframe,
 * image header and URL utilities.
 */
object GiftUtils {
    @JvmStatic
    fun toByteArray(writer: PacketWriter): ByteArray {
        // The writer fills the buffer, and the buffer's position afterwards equals the number of
        // bytes written.
        val buffer = PacketBuffer()
        writer.writeTo(buffer)
        val length = buffer.buffer.position()
        val bytes = ByteArray(length)
        (buffer.buffer as Buffer).rewind()
        buffer.buffer[bytes, 0, length]
        return bytes
    }

    @JvmStatic
    fun ensureGiftAffordable(activity: MeetNewSkinChaatActivity, context: Context, currentGift: FunGifttVo?, giftCount: Int, balanceCheckType: Int): Boolean {
        // A missing gift or gift id falls back to id 1 for both the balance check and the price.
        // The amount shown is unit price times count, so price 10 with count 3 shows 30. The
        // caller gets false after the prompt and is expected to stop sending.
        if (!GiftManager.canAfford(if (currentGift?.id != null) currentGift.id else 1,giftCount)) {
            (activity.presenter as ChatPageView?)?.showAnimation(context, balanceCheckType, false, GiftManager.getGiftPrice(if (currentGift?.id != null) currentGift.id else 1) * giftCount)
            return false
        }
        return true
    }

    fun isNetworkReady(activity: MeetNewSkinChaatActivity, context: Context): Boolean {
        // Uses the application context to get the service, so the activity itself is not held by
        // the manager.
        val connectivityManager = context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        // Both conditions must hold: an available active network and a logged-in IM session.
        // Otherwise the activity shows its network error and false is returned.
        if (activeNetworkInfo != null && activeNetworkInfo.isAvailable && ImManager.getInstance().isImLoggedIn()) {
            return true
        }
        activity.showNetworkError()
        return false
    }

    @JvmStatic
    fun hideGiftPreview(activity: MeetNewSkinChaatActivity) {
        // Resetting before hiding stops any animation still playing in the preview.
        activity.findViewById<FunSvggaView>(ViewIds.siv_gift_preview).reset()
        activity.findViewById<FunSvggaView>(ViewIds.siv_gift_preview).visibility = View.GONE
    }

    @JvmStatic
    fun setGiftSum(activity: MeetNewSkinChaatActivity, giftSum: Int) {
        // pageCount holds the chosen count, and updateRelationshipProgress multiplies the gift's
        // degree by it.
        activity.pageCount = giftSum
        activity.findViewById<TextView>(ViewIds.tv_gift_sum).text = giftSum.toString()
    }

    @JvmStatic
    fun setGiftSumClickable(activity: MeetNewSkinChaatActivity, clickable: Boolean) {
        activity.findViewById<TextView>(ViewIds.tv_gift_sum).isClickable = clickable
        // Dims the count to 0.6 alpha while it cannot be tapped. Unlike setSendEnabled, this
        // changes only the count text.
        activity.findViewById<TextView>(ViewIds.tv_gift_sum).alpha = (if (clickable) 1.0f else 0.6f)
    }

    fun decodeFramesDefault(data: com.airbnb.lottie.parser.moshi.JsonReader, options: com.airbnb.lottie.LottieComposition): com.airbnb.lottie.model.animatable.AnimatableFloatValue {
        return decodeFramesAnimated(data, options, true)
    }

    fun decodeFramesAnimated(data: com.airbnb.lottie.parser.moshi.JsonReader, options: com.airbnb.lottie.LottieComposition, preserveAspect: Boolean): com.airbnb.lottie.model.animatable.AnimatableFloatValue {
        // The scale is Utils.dpScale() when preserveAspect is set and 1.0 otherwise.
        return com.airbnb.lottie.parser.AnimatableValueParser.parseFloat(data, options, preserveAspect)
    }

    /**
     * overlayOnly defaults to true, which playGiftAnimation relies on because it passes no value
     * for it.
     */
    fun sendGiftA(appx: AudioChatPresenter, giftId: Int, quantity: Int, comboMode: Boolean, overlayOnly: Boolean = true) {
        appx.updateVideoLayout(giftId, quantity, comboMode, overlayOnly)
    }

    /** The audio call screen's name: plays the gift banner, [dynamic] as sendGiftA's comboMode. */
    fun playGiftAnimation(appx: AudioChatPresenter, giftId: Int, quantity: Int, dynamic: Boolean) {
        sendGiftA(appx, giftId, quantity, dynamic)
    }

    /**
     * The video call counterpart of sendGiftA, with the same argument order and default.
     */
    fun sendGiftB(appx: VideoChatView, giftId: Int, quantity: Int, comboMode: Boolean, overlayOnly: Boolean = true) {
        appx.updateCallInfo(giftId, quantity, comboMode, overlayOnly)
    }

    fun requestGiftList(activity: MeetNewSkinChaatActivity, giftId: Int) {
        // The loading indicator is shown first, and the pay check runs later through runWhenReady
        // on the presenter.
        activity.showLoading()
        (activity.presenter as ChatPageView?)?.runWhenReady { ChatPayCheckAction(activity, giftId).invoke() }
    }

    @JvmStatic
    fun handleGiftMessage(activity: MeetNewSkinChaatActivity, customMessage: CustomMessage?) {
        // Acts only while the activity reports empty, and only for dynamic gifts. A missing gift
        // id falls back to 1 and a missing sum to 1, and progress starts at 0.
        if (activity.isEmpty()) {
            if (GiftManager.isDynamicGift(customMessage?.gift?.id ?: 1)) {
                activity.setProgress(0.0f, customMessage?.gift?.sum ?: 1, customMessage?.gift?.id ?: 1, true, false)
            }
        }
    }

    @JvmStatic
    fun updateGiftPreview(activity: MeetNewSkinChaatActivity, currentGift: FunGifttVo) {
        // Three outcomes: a dynamic gift with an existing local file is shown, a dynamic gift
        // whose path is null or missing is hidden, and any other gift is hidden. Every branch
        // resets the view first.
        if (currentGift.isDynamicEffect()) {
            val dynamicPath = GiftManager.getDynamicImagePath(currentGift)
            if (dynamicPath == null || !CommonHelpers.fileExists(dynamicPath)) {
                activity.findViewById<FunSvggaView>(ViewIds.siv_gift_preview).reset()
                activity.findViewById<FunSvggaView>(ViewIds.siv_gift_preview).visibility = View.GONE
                return
            }
            activity.findViewById<FunSvggaView>(ViewIds.siv_gift_preview).reset()
            activity.findViewById<FunSvggaView>(ViewIds.siv_gift_preview).setLocalSrc(dynamicPath)
            activity.findViewById<FunSvggaView>(ViewIds.siv_gift_preview).visibility = View.VISIBLE
            return
        }
        activity.findViewById<FunSvggaView>(ViewIds.siv_gift_preview).reset()
        activity.findViewById<FunSvggaView>(ViewIds.siv_gift_preview).visibility = View.GONE
    }

    fun linearToSrgb(f: Float): Float {
        // The standard sRGB encoding: linear values up to 0.0031308 are scaled by 12.92, and
        // larger values use 1.055·f^(1/2.4) − 0.055. For example, 0.5 maps to about 0.735.
        return if (f <= 0.0031308f) {
            f * 12.92f
        } else {
            (Math.pow(f.toDouble(), 0.4166666567325592) * 1.0549999475479126 - 0.054999999701976776).toFloat()
        }
    }

    // Interpolates two ARGB colors, with the RGB channels blended in linear color space.
    fun blendColors(fraction: Float, color1: Int, color2: Int): Int {
        // Equal inputs return unchanged, which skips rounding drift from the linear round trip.
        if (color1 == color2) {
            return color1
        }
        // Alpha is kept as a plain 0..1 fraction and is not converted, unlike the RGB channels.
        val startAlpha = (color1 shr 24 and 0xFF) / 255.0f
        val startRed = srgbToLinear((color1 shr 16 and 0xFF) / 255.0f)
        val startGreen = srgbToLinear((color1 shr 8 and 0xFF) / 255.0f)
        val startBlue = srgbToLinear((color1 and 0xFF) / 255.0f)
        val endRed = srgbToLinear((color2 shr 16 and 0xFF) / 255.0f)
        val endGreen = srgbToLinear((color2 shr 8 and 0xFF) / 255.0f)
        val endBlue = srgbToLinear((color2 and 0xFF) / 255.0f)
        val alpha = CommonHelpers.linearInterpolate((color2 shr 24 and 0xFF) / 255.0f, startAlpha, fraction, startAlpha)
        val red = CommonHelpers.linearInterpolate(endRed, startRed, fraction, startRed)
        val green = CommonHelpers.linearInterpolate(endGreen, startGreen, fraction, startGreen)
        val blue = CommonHelpers.linearInterpolate(endBlue, startBlue, fraction, startBlue)
        // Each blended channel is encoded back to sRGB, scaled by 255 and rounded, then packed as
        // alpha<<24 | red<<16 | green<<8 | blue.
        return ((Math.round(linearToSrgb(blue) * 255.0f)) or (Math.round(alpha * 255.0f) shl 24) or (Math.round(linearToSrgb(red) * 255.0f) shl 16) or (Math.round(linearToSrgb(green) * 255.0f) shl 8))
    }

    fun srgbToLinear(f: Float): Float {
        // The inverse of linearToSrgb: up to 0.04045 the value divides by 12.92, and above it
        // ((f+0.055)/1.055)^2.4 is used. For example, 0.5 decodes to about 0.214.
        return if (f <= 0.04045f) {
            f / 12.92f
        } else {
            Math.pow(((f + 0.055f) / 1.055f).toDouble(), 2.4000000953674316).toFloat()
        }
    }

    fun checkArgument(condition: Boolean, message: String) {
        // Throws IllegalArgumentException with the given message when the condition is false, and
        // otherwise does nothing.
        if (!condition) {
            throw IllegalArgumentException(message)
        }
    }

    fun isMediaUri(uri: Uri?): Boolean {
        // True only for content URIs whose authority is media. A null URI gives false.
        return uri != null && "content" == uri.scheme && "media" == uri.authority
    }

    fun readImageType(parsers: List<ImageHeaderParser>, inputStream: InputStream?, byteArrayPool: com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool): ImageHeaderParser.ImageType {
        // A null stream yields UNKNOWN without consulting any parser.
        if (inputStream == null) {
            return ImageHeaderParser.ImageType.UNKNOWN
        }
        var stream = inputStream
        // Streams that cannot mark are wrapped in Glide's recyclable buffered stream, with buffers
        // drawn from the given pool, so that mark and reset work.
        if (!stream.markSupported()) {
            stream = com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream(stream, byteArrayPool)
        }
        // Marks the start once with a read limit of 5242880 bytes. If a parser reads past that
        // limit, the reset that follows may fail.
        stream.mark(5242880)
        // The finally block rewinds the stream after every parser, even one that throws, so each
        // parser starts from the same byte. The first type that is not UNKNOWN wins.
        return getImageType(parsers) { parser -> try { parser.getType(stream) } finally { stream.reset() } }
    }

    @JvmStatic
    fun canDrawOverlays(context: Context): Boolean {
        var hasPermission: Boolean
        // Below API 23 the check goes through reflection into AppOpsManager.checkOp, using op 24,
        // the calling uid and this package, and compares the result with MODE_ALLOWED. Any
        // exception there counts as not granted.
        if (Build.VERSION.SDK_INT < 23) {
            try {
                val contextClass = Class.forName("android.content.Context")
                val opServiceField = contextClass.getDeclaredField("APP_OPS_SERVICE")
                opServiceField.isAccessible = true
                val opsService = opServiceField[contextClass]
                val castOpsService = opsService as String
                val getSystemService = contextClass.getMethod("getSystemService", String::class.java)
                val ops = getSystemService.invoke(context, castOpsService)
                val opsClass = Class.forName("android.app.AppOpsManager")
                val opAllowedField = opsClass.getDeclaredField("MODE_ALLOWED")
                opAllowedField.isAccessible = true
                val checkOp = opsClass.getMethod("checkOp", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java)
                hasPermission = (checkOp.invoke(ops, 24, Binder.getCallingUid(), context.packageName) as Int == opAllowedField.getInt(opsClass))
            } catch (th: Exception) {
                hasPermission = false
            }
        } else if (Build.VERSION.SDK_INT < 26) {
            // API 23 to 25 rely solely on Settings.canDrawOverlays.
            hasPermission = Settings.canDrawOverlays(context)
        } else {
            val appOpsManager = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager?
            if (appOpsManager == null) {
                hasPermission = false
            } else {
                // Equivalent to: granted when the app op reports MODE_ALLOWED or
                // Settings.canDrawOverlays returns true. A null manager gives false.
                hasPermission = !(appOpsManager.checkOpNoThrow("android:system_alert_window", android.os.Process.myUid(), context.packageName) != AppOpsManager.MODE_ALLOWED && !Settings.canDrawOverlays(context))
            }
        }
        Logger2.logInfo("xxx", "grant float permission = $hasPermission")
        return hasPermission
    }

    fun urlEncode(text: String?, enc: String): String {
        // A null input gives an empty string, not an exception.
        if (text == null) {
            return ""
        }
        try {
            // URLEncoder produces form encoding, and the replacements turn it into percent
            // encoding while keeping "~" and "/" literal. For example, "a b/c*" becomes "a+b%2Fc*"
            // and then "a%20b/c%2A". A literal "+" in the input is already "%2B", so the
            // replacement leaves it alone.
            var encoded = URLEncoder.encode(text, enc)
            encoded = encoded!!.replace("+", "%20")
            encoded = encoded.replace("*", "%2A")
            encoded = encoded.replace("%7E", "~")
            encoded = encoded.replace("%2F", "/")
            return encoded
        } catch (e: Exception) {
            // An unsupported encoding name ends up here, wrapped with its cause.
            throw IllegalArgumentException("failed to encode url!", e)
        }
    }

    fun isValidImageSize(i: Int, i2: Int): Boolean {
        // Int.MIN_VALUE in either dimension is rejected. Otherwise the width must be at most 512
        // and the height at most 384, so 512x384 passes and 513x1 fails.
        return i != Int.MIN_VALUE && i2 != Int.MIN_VALUE && i <= 512 && i2 <= 384
    }

    fun getImageType(list: List<ImageHeaderParser>, reader: (ImageHeaderParser) -> ImageHeaderParser.ImageType): ImageHeaderParser.ImageType {
        // Parsers are tried in list order, and an empty list or all-UNKNOWN results give UNKNOWN.
        for (i in list.indices) {
            val type = reader(list[i])
            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN
    }

    fun getOrientation(list: List<ImageHeaderParser>, reader: (ImageHeaderParser) -> Int): Int {
        for (i in list.indices) {
            val orientation = reader(list[i])
            // -1 is the "not found" result. The first parser reporting anything else decides, and
            // -1 is returned if none does.
            if (orientation != -1) {
                return orientation
            }
        }
        return -1
    }

    fun readOrientation(list: List<ImageHeaderParser>, inputStream: InputStream?, byteArrayPool: com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool): Int {
        // Mirrors readImageType, returning -1 for a null stream. The pool is also passed on to
        // each parser's orientation read.
        if (inputStream == null) {
            return -1
        }
        var stream = inputStream
        if (!stream.markSupported()) {
            stream = com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream(stream, byteArrayPool)
        }
        stream.mark(5242880)
        return getOrientation(list) { parser -> try { parser.getOrientation(stream, byteArrayPool) } finally { stream.reset() } }
    }

    @JvmStatic
    fun setSendEnabled(activity: MeetNewSkinChaatActivity, enabled: Boolean) {
        // Dims the whole send row and toggles the tap handling of both the count and the send
        // button together.
        activity.findViewById<LinearLayout>(ViewIds.ll_gift_send_layout).alpha = (if (enabled) 1.0f else 0.6f)
        activity.findViewById<TextView>(ViewIds.tv_gift_sum).isClickable = enabled
        activity.findViewById<TextView>(ViewIds.tv_gift_send).isClickable = enabled
    }


    @JvmStatic
    /** The form with a Java default mask, which changes nothing here. */
    fun showGiftPanel(activity: MeetNewSkinChaatActivity, giftId: Int, entrySource: MeetNewSkinChaatActivity.ChatEntrySource, messageId: Int?, mask: Int) =
        showGiftPanel(activity, giftId, entrySource, messageId)

    fun showGiftPanel(activity: MeetNewSkinChaatActivity, giftId: Int, entrySource: MeetNewSkinChaatActivity.ChatEntrySource = MeetNewSkinChaatActivity.ChatEntrySource.FromPaidPic, messageId: Int? = null) {
        // The four request and paid-picture sources list only enabled tabs, and every other source
        // lists all tabs.
        val requireTabs: List<LikeGiftTTabVo> = if (entrySource == MeetNewSkinChaatActivity.ChatEntrySource.FromRequestGift || entrySource == MeetNewSkinChaatActivity.ChatEntrySource.FromRequestGiftTip || entrySource == MeetNewSkinChaatActivity.ChatEntrySource.FromPaidPic || entrySource == MeetNewSkinChaatActivity.ChatEntrySource.FromRequestRelationship) {
            GiftManager.getEnabledTabs()
        } else {
            GiftManager.getAllTabs()
        }
        val availableGifts = ArrayList<FunGifttVo>()
        for (entry in requireTabs) {
            // A tab with no entry in tabGifts adds nothing.
            val items = GiftManager.tabGifts.get(entry.tabId)
            availableGifts.addAll(items ?: ArrayList<FunGifttVo>())
        }
        val requestedTabItems = GiftManager.tabGifts.get(giftId)
        if (requestedTabItems != null) {
            for (item in requestedTabItems) {
                if (item.id == messageId) {
                }
            }
        }
        activity.selectedGift = null
        // giftId is used as a key into tabGifts. The first gift of that entry becomes the
        // selection, or null when the entry is missing or empty.
        val selectedTabItems = GiftManager.tabGifts.get(giftId)
        activity.selectedGift = if (selectedTabItems != null && !selectedTabItems.isEmpty()) selectedTabItems.get(0) else null
        // This reads the activity's stored giftSource, not the entrySource argument, so the ad row
        // follows whatever source the activity already holds.
        if (activity.giftSource === MeetNewSkinChaatActivity.ChatEntrySource.FromPaidPic) {
            activity.findViewById<FunGiftAddView>(ViewIds.layout_gift_ad).visibility = View.GONE
        } else {
            activity.findViewById<FunGiftAddView>(ViewIds.layout_gift_ad).visibility = View.VISIBLE
            val selectedGiftForAd = activity.selectedGift
            if (selectedGiftForAd != null) {
                activity.findViewById<FunGiftAddView>(ViewIds.layout_gift_ad).showAds(selectedGiftForAd.id)
            }
        }
        if (entrySource === MeetNewSkinChaatActivity.ChatEntrySource.FromPaidPic) {
            // Paid-picture entry puts a placeholder gift with id -1 at the front, which also keeps
            // the list from being empty in the check further down.
            availableGifts.add(0, FunGifttVo(-1))
        }
        activity.giftPanelType = MeetNewSkinChaatActivity.ChatMode.ordinary
        activity.findViewById<View>(ViewIds.vw_gift_bag_line).visibility = View.GONE
        activity.findViewById<LinearLayout>(ViewIds.fl_bag_tip).visibility = View.GONE
        activity.findViewById<FrameLayout>(ViewIds.fl_gift_content).visibility = View.VISIBLE
        // The adapter gets its new gifts and selected tab and is notified before the pager jumps,
        // so findPageForTab searches the updated pages.
        activity.giftPagerAdapter!!.infiniteLoop = false
        activity.giftPagerAdapter!!.setGiftsGroupedByTab(availableGifts, true)
        activity.giftPagerAdapter!!.selectedTab = activity.selectedGift?.id ?: 0
        activity.giftPagerAdapter!!.notifyDataSetChanged()
        activity.findViewById<ViewPager>(ViewIds.vp_gift).setCurrentItem(activity.giftPagerAdapter!!.findPageForTab(giftId))
        activity.findViewById<FrameLayout>(ViewIds.fl_gift).visibility = if (availableGifts.isEmpty()) View.GONE else View.VISIBLE
        activity.findViewById<ImageView>(ViewIds.iv_gift_empty).visibility = if (availableGifts.isEmpty()) View.VISIBLE else View.GONE
        // Sending is enabled exactly when a gift ended up selected.
        setSendEnabled(activity, activity.selectedGift != null || false)
        val selectedGiftVo = activity.selectedGift
        if (selectedGiftVo != null) {
            // A gift with effectType 2 opens a GiftDialog whose confirm callback runs
            // GiftSendTrigger. Any other effect type, including null, refreshes the inline preview
            // instead.
            if (selectedGiftVo.effectType == null || selectedGiftVo.effectType != 2) {
                updateGiftPreview(activity, selectedGiftVo)
            } else {
                GiftDialog(activity, selectedGiftVo, activity.giftSource, { GiftSendTrigger(activity).invoke() }).show()
            }
        }
    }

    @JvmStatic
    @SuppressLint("SetTextI18n")
    fun updateRelationshipProgress(activity: MeetNewSkinChaatActivity) {
        // The selected gift's degree times the chosen count. For example, degree 1.5 with count 4
        // gives 6.0, and no selection gives 0.
        val degree = (activity.selectedGift?.degree?.toFloat() ?: 0.0f) * activity.pageCount
        activity.findViewById<FunGiftRelationShhipProgress>(ViewIds.grp_gift_relation_ship).animateProgress(activity.balance.toFloat(), degree, roundRelationValue(activity.balance.toFloat()))
        // The degree goes through its decimal string into BigDecimal, so the sum with balance does
        // not pick up the float's binary expansion.
        val value = activity.balance.add(BigDecimal(degree.toString())).toFloat()
        // Above 1000 the value is shown in thousands, truncated to two decimals: 12345 becomes
        // 1234/100 = 12.34, giving "12.34k/" followed by the limit. The limit comes from
        // roundRelationValue of the balance alone, not of the sum.
        if (value > 1000.0f) {
            activity.findViewById<TextView>(ViewIds.tv_gift_relation_ship).text = String.format("%.2f", (((value / 10).toInt()) / 100.0f)) + "k/" + String.format("%.2f", roundRelationValue(activity.balance.toFloat()))
        } else {
            // At or below 1000 the value is truncated to two decimals. For example, balance 45
            // plus degree 0.678 shows "45.67/60.00".
            activity.findViewById<TextView>(ViewIds.tv_gift_relation_ship).text = String.format("%.2f", (((value * 100).toInt()) / 100.0f)) + "/" + String.format("%.2f", roundRelationValue(activity.balance.toFloat()))
        }
        var highlightColor = "#FF34C9E1"
        val formatted = String.format("%.2f", degree)
        val spannable = SpannableString(activity.getString(R.string.y9, formatted))
        // The span color is highlightColor when the gift panel config is enabled, and the second
        // literal otherwise.
        val span = ForegroundColorSpan(Color.parseColor(if (FeatureRegistry.getGiftPanelConfig().isEnabled) highlightColor else "#FFFF454C"))
        val index = spannable.indexOf(formatted, 0, false)
        // The span covers the first occurrence of the formatted degree inside the localized tip
        // text.
        spannable.setSpanSafe(span, index, formatted.length + spannable.indexOf(formatted, 0, false), 17)
        activity.findViewById<TextView>(ViewIds.tv_relation_ship_tip).text = spannable
    }

    // Upper bound of the relationship progress for the given value.
    fun roundRelationValue(value:Float): Float {
        // Values below 0.5 map to 0.5, below 10 to 10, and below 20 to 20. From 20 up, the result
        // is 20 plus value rounded down to a multiple of 20. For example, 45 gives 60 and exactly 20
        // gives 40.
        if (value < 0.5) {
            return 0.5f
        }
        if (value < 10f) {
            return 10f
        }
        return if (value < 20f) {
            20f
        }
        else 20f + ((((value / 20).toInt()) * 20f))
    }
}
