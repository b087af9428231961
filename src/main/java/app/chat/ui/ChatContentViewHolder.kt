/*
 * Binds one chat row of a RecyclerView: each public method fills, shows or hides a group of child
 * views for one kind of row content, such as text, an image or video thumbnail, voice length,
 * gifts, avatars, call tips and room cost or price tips. Every child view is fetched through
 * getView, which searches itemView once per id and keeps the result in viewCache, so repeated
 * binds of a recycled holder skip findViewById. Branches depend on viewType from the constructor,
 * on messageType and previewInfo that callers set before binding, and on adapter.callText and the
 * shared GiftManager, PriceScaleManager, CallSettings and UserSession objects. Because holders are
 * reused across rows, several methods reset color filters, foregrounds and visibilities that an
 * earlier bind may have changed. The methods that only toggle visibility rely on the caller to
 * pair the right show and hide calls for each row.
 */
package app.chat.ui

import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.drawable.ColorDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.util.SparseArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.recyclerview.widget.RecyclerView
import com.funme.lite.R
import com.melvalia.xmeet.bean.LikeUserPrevviewInfo
import com.melvalia.xmeet.im.custom.GiftBean
import com.melvalia.xmeet.widget.imageview.FunmeBuddyImageView
import app.friend.UserProfile
import app.friend.PriceScaleManager
import app.image.ImageLoader
import app.chat.callback.toImageUrl
import app.chat.gift.GiftManager
import app.call.CallSettings
import app.date.DateUtils
import app.util.DeviceInfo
import app.util.getAppString
import app.util.getAppStringFormatted
import app.util.setSpanSafe
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.math.abs

/**
 * The adapter is read only for its callText, which is inserted into the gift and greeting labels.
 * viewType chooses between layout branches. Every id passed to getView is assumed to exist in this
 * item's layout with the view type the call asks for.
 */
class ChatContentViewHolder(
    private val adapter: MessageAdapter,
    private var viewType: Int,
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    /**
     * Set through setPreviewInfo and read only while choosing the placeholder in bindAvatar and
     * bindSecondAvatar. bindGiftTime takes its own parameter of the same name, which shadows this
     * field inside that method.
     */
    private var previewInfo: LikeUserPrevviewInfo? = null

    /**
     * bindGift compares this against the literal "TYPE_INITIATOR", so callers must set it before
     * bindGift runs; the default value never equals that literal.
     */
    public var messageType = ""

    /**
     * Maps a view id to the child found under itemView. getView fills it lazily and it is never
     * cleared, which works because a holder keeps the same itemView for its whole life.
     */
    private val viewCache = SparseArray<View>()

    /**
     * Builds the text as the letter q followed by string vo, then places an ImageSpan over index 0
     * so the letter is drawn as drawable a39. The drawable bounds are raw pixels, 78 by 63, and
     * are not scaled for screen density.
     */
    fun setHeartPrefix(name: String) {
        val drawable = itemView.context.resources.getDrawable(R.drawable.a39)
        drawable.setBounds(0, 0, 78, 63)
        val span = ImageSpan(drawable)
        val spannable =
            SpannableString(StringBuilder().append('q').append(getAppString(R.string.vo)).toString())
        spannable.setSpanSafe(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        getView<TextView>(R.id.aj3).text = spannable
    }

    /**
     * Loads an unblurred 400 by 400 thumbnail into sy. A source whose string form ends in ".mp4"
     * gets a video frame taken at 1 microsecond; any other source, such as a URL string or another
     * object the loader accepts, goes to the plain image load.
     */
    fun bindMedia(source: Any) {
        val helper = ImageLoader.helper
        // View.setForeground exists only from API 23. The empty ColorDrawable replaces the tinted
        // overlay that bindMediaPath may have left on this reused view.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            getView<ImageView>(R.id.sy).foreground = ColorDrawable()
        }
        if (viewType == 9) {
            // The suffix test is case-sensitive and checks the whole string: "a/b.mp4" takes the
            // video branch, but "a/b.MP4" and "a/b.mp4?x=1" are loaded as images.
            if (source.toString().endsWith(".mp4")) {
                helper.loadVideoFrame(
                    context = itemView.context,
                    videoUrl = source,
                    imageView = getView<ImageView>(R.id.sy),
                    width = 400,
                    height = 400,
                    circleCrop = false,
                    skipCache = false,
                    frameTimeMicros = 1L
                )
            } else {
                helper.load(
                    context = itemView.context,
                    url = source,
                    imageView = getView<ImageView>(R.id.sy),
                    width = 400,
                    height = 400,
                    circleCrop = false,
                    skipCache = false
                )
            }
        } else {
            if (source.toString().endsWith(".mp4")) {
                helper.loadVideoFrame(
                    context = itemView.context,
                    videoUrl = source,
                    imageView = getView<ImageView>(R.id.sy),
                    width = 400,
                    height = 400,
                    circleCrop = false,
                    skipCache = false,
                    frameTimeMicros = 1L
                )
            } else {
                helper.load(
                    context = itemView.context,
                    url = source,
                    imageView = getView<ImageView>(R.id.sy),
                    width = 400,
                    height = 400,
                    circleCrop = false,
                    skipCache = false
                )
            }
        }
    }

    /**
     * Blurred counterpart of bindMedia for a path string. It puts a translucent white foreground
     * over sy and loads either a blurred image or, for a ".mp4" path, a blurred frame at time 0,
     * using sampling 2 and radius 16 in both cases.
     */
    fun bindMediaPath(source: String) {
        val helper = ImageLoader.helper
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            getView<ImageView>(R.id.sy).foreground = ColorDrawable(Color.parseColor("#33ffffff"))
        }
        if (viewType == 9) {
            if (source.endsWith(".mp4")) {
                helper.loadBlurredVideoFrame(
                    context = itemView.context,
                    videoUrl = source,
                    imageView = getView<ImageView>(R.id.sy),
                    frameTimeMicros = 0L,
                    blurSampling = 2,
                    blurRadius = 16
                )
            } else {
                helper.loadBlurred(
                    context = itemView.context,
                    url = source,
                    imageView = getView<ImageView>(R.id.sy),
                    blurSampling = 2,
                    blurRadius = 16
                )
            }
        } else {
            if (source.endsWith(".mp4")) {
                helper.loadBlurredVideoFrame(
                    context = itemView.context,
                    videoUrl = source,
                    imageView = getView<ImageView>(R.id.sy),
                    frameTimeMicros = 0L,
                    blurSampling = 2,
                    blurRadius = 16
                )
            } else {
                helper.loadBlurred(
                    context = itemView.context,
                    url = source,
                    imageView = getView<ImageView>(R.id.sy),
                    blurSampling = 2,
                    blurRadius = 16
                )
            }
        }
    }

    /**
     * All four panel methods hide ml and then show or hide a__. The WithTip variants also hide
     * aq9, while the plain variants leave aq9 in whatever state an earlier bind gave it.
     */
    fun showImagePanel() {
        getView<FrameLayout>(R.id.ml).visibility = View.GONE
        getView<RelativeLayout>(R.id.a__).visibility = View.VISIBLE
    }

    fun showImagePanelWithTip() {
        getView<FrameLayout>(R.id.ml).visibility = View.GONE
        getView<RelativeLayout>(R.id.a__).visibility = View.VISIBLE
        getView<TextView>(R.id.aq9).visibility = View.GONE
    }

    fun hideImagePanel() {
        getView<FrameLayout>(R.id.ml).visibility = View.GONE
        getView<RelativeLayout>(R.id.a__).visibility = View.GONE
    }

    fun hideImagePanelWithTip() {
        getView<FrameLayout>(R.id.ml).visibility = View.GONE
        getView<RelativeLayout>(R.id.a__).visibility = View.GONE
        getView<TextView>(R.id.aq9).visibility = View.GONE
    }

    /**
     * Fills the a2f gift row and hides the ms frame. Empty content falls back to string z1. Unless
     * the pack-gift case below applies, the gift image is loaded into ud, and the state picks the
     * ue icon and the alc text: -1 uses a3g with n4, 0 uses a3n with n6, and any other value uses
     * a3m with n5. Each string is formatted with adapter.callText and the gift's name.
     */
    fun bindGift(gift: GiftBean) {
        getView<FrameLayout>(R.id.ms).visibility = View.GONE
        getView<LinearLayout>(R.id.a2f).visibility = View.VISIBLE
        getView<TextView>(R.id.alb).text = if (gift.content == "") getAppString(R.string.z1) else gift.content
        getView<TextView>(R.id.alb).visibility = View.VISIBLE
        // Both conditions must hold to hide mt and alc and skip the image load. A pack gift whose
        // messageType is not "TYPE_INITIATOR", or any other gift sent by the initiator, still
        // shows its image and label.
        if (GiftManager.packGiftIds.contains(gift.id) && messageType == "TYPE_INITIATOR") {
            getView<FrameLayout>(R.id.mt).visibility = View.GONE
            getView<TextView>(R.id.alc).visibility = View.GONE

        } else {
            getView<FrameLayout>(R.id.mt).visibility = View.VISIBLE
            getView<TextView>(R.id.alc).visibility = View.VISIBLE
            ImageLoader.helper.load(itemView.context, GiftManager.getGiftImage(gift.id), getView<ImageView>(R.id.ud))
            when (gift.state) {
                -1 -> {
                    getView<ImageView>(R.id.ue).setImageResource(R.drawable.a3g)
                    getView<TextView>(R.id.alc).text = itemView.context.resources.getString(
                        R.string.n4,
                        adapter.callText,
                        GiftManager.getGiftName(gift.id)
                    )
                }

                0 -> {
                    getView<ImageView>(R.id.ue).setImageResource(R.drawable.a3n)
                    getView<TextView>(R.id.alc).text = itemView.context.resources.getString(
                        R.string.n6,
                        adapter.callText,
                        GiftManager.getGiftName(gift.id)
                    )
                }

                else -> {
                    getView<ImageView>(R.id.ue).setImageResource(R.drawable.a3m)
                    getView<TextView>(R.id.alc).text = itemView.context.resources.getString(
                        R.string.n5,
                        adapter.callText,
                        GiftManager.getGiftName(gift.id)
                    )
                }
            }
        }
    }

    /**
     * Hides m9 and the a1f container. Every showAgore method, showRoomRecord and showStatsTip
     * makes a1f visible.
     */
    fun hideSideTip() {
        getView<FrameLayout>(R.id.m9).visibility = View.GONE
        getView<LinearLayout>(R.id.a1f).visibility = View.GONE
    }

    /**
     * m9, ms and a2f are always hidden. The flag works in reverse for a2g: only false hides it, so
     * passing true leaves a2g as an earlier bind set it.
     */
    fun hideContentViews(hideGreetMsg: Boolean) {
        getView<FrameLayout>(R.id.m9).visibility = View.GONE
        getView<FrameLayout>(R.id.ms).visibility = View.GONE
        getView<LinearLayout>(R.id.a2f).visibility = View.GONE
        if (!hideGreetMsg) {
            getView<LinearLayout>(R.id.a2g).visibility = View.GONE
        }
    }

    /**
     * Resizes sy so its longer side is 150dp and the shorter side keeps the aspect ratio, using
     * integer arithmetic. A zero width or height is first replaced by 150dp, so 0 by 0 becomes a
     * 150dp square. For example, if 150dp is 300px, an 800 by 400 image gives width 300 and height
     * 300*400/800 = 150, and a 300 by 900 image gives width 300*300/900 = 100 and height 300.
     */
    fun fitImageSize(width: Int, height: Int) {
        val imageView = getView<ImageView>(R.id.sy)
        val waitingView = getView<ImageView>(R.id.t1)
        var realWidth = width
        var realHeight = height
        if (realWidth == 0) {
            realWidth = DeviceInfo.dpToPx(imageView.context, 150f)
        }
        if (realHeight == 0) {
            realHeight = DeviceInfo.dpToPx(imageView.context, 150f)
        }
        if (viewType == 9) {
            val layoutParams = imageView.layoutParams
            // Equal sides take the else branch: width becomes 150dp times 1 and height 150dp, a
            // square.
            if (realWidth > realHeight) {
                layoutParams.width = DeviceInfo.dpToPx(imageView.context, 150f)
                layoutParams.height =
                    DeviceInfo.dpToPx(imageView.context, 150f) * realHeight / realWidth
            } else {
                layoutParams.width =
                    DeviceInfo.dpToPx(imageView.context, 150f) * realWidth / realHeight
                layoutParams.height = DeviceInfo.dpToPx(imageView.context, 150f)
            }
            imageView.layoutParams = layoutParams
            // t1 receives the same LayoutParams object as sy, so the two views keep the same size.
            // Only this viewType 9 branch leaves wp alone; the other branch also hides it.
            waitingView.layoutParams = layoutParams
        } else {
            val layoutParams = imageView.layoutParams
            if (realWidth > realHeight) {
                layoutParams.width = DeviceInfo.dpToPx(imageView.context, 150f)
                layoutParams.height =
                    DeviceInfo.dpToPx(imageView.context, 150f) * realHeight / realWidth

            } else {
                layoutParams.width =
                    DeviceInfo.dpToPx(imageView.context, 150f) * realWidth / realHeight
                layoutParams.height = DeviceInfo.dpToPx(imageView.context, 150f)
            }
            imageView.layoutParams = layoutParams
            waitingView.layoutParams = layoutParams
            getView<ImageView>(R.id.wp).visibility = View.GONE
        }
    }

    /**
     * Applies the same 150dp longest-side rule to v0 alone. Sizes are used as given, with no zero
     * fallback, so callers pass positive values. The cast expects v0's parent to be a
     * RelativeLayout for viewType 3 and a LinearLayout otherwise; any other parent makes the cast
     * throw ClassCastException.
     */
    fun fitPreviewSize(width: Int, height: Int) {
        var realWidth = width
        var realHeight = height
        if (viewType == 3) {
            val imageView = getView<ImageView>(R.id.v0)
            val layoutparams = imageView.layoutParams as RelativeLayout.LayoutParams
            if (realWidth > realHeight) {
                layoutparams.width = DeviceInfo.dpToPx(imageView.context, 150f)
                layoutparams.height =
                    DeviceInfo.dpToPx(imageView.context, 150f) * realHeight / realWidth
            } else {
                layoutparams.width =
                    DeviceInfo.dpToPx(imageView.context, 150f) * realWidth / realHeight
                layoutparams.height = DeviceInfo.dpToPx(imageView.context, 150f)
            }
            imageView.layoutParams = layoutparams
        } else {
            val imageView = getView<ImageView>(R.id.v0)
            val layoutParams = imageView.layoutParams as LinearLayout.LayoutParams
            if (realWidth > realHeight) {
                layoutParams.width = DeviceInfo.dpToPx(imageView.context, 150f)
                layoutParams.height =
                    DeviceInfo.dpToPx(imageView.context, 150f) * realHeight / realWidth
            } else {
                layoutParams.width =
                    DeviceInfo.dpToPx(imageView.context, 150f) * realWidth / realHeight
                layoutParams.height = DeviceInfo.dpToPx(imageView.context, 150f)
            }
            imageView.layoutParams = layoutParams
        }
    }

    fun setPreviewInfo(info: LikeUserPrevviewInfo?) {
        previewInfo = info
    }

    /**
     * Loads the source into v0 at 400 by 400 without skipping the cache. For viewType 3 it also
     * hides m8, which showMessageText hides for every type except 2.
     */
    fun bindPreviewImage(source: String) {
        val helper = ImageLoader.helper
        if (viewType == 3) {
            helper.load(
                context = itemView.context,
                url = source,
                imageView = getView<ImageView>(R.id.v0),
                width = 400,
                height = 400,
                skipCache = false
            )
            getView<FrameLayout>(R.id.m8).visibility = View.GONE
        } else {
            helper.load(
                context = itemView.context,
                url = source,
                imageView = getView<ImageView>(R.id.v0),
                width = 400,
                height = 400,
                skipCache = false
            )
        }
    }

    /**
     * showDefaultAvatar and showDefaultCover both load a fixed drawable into v0, replacing
     * whatever bindPreviewImage put there.
     */
    fun showDefaultAvatar() {
        ImageLoader.helper.load(itemView.context, R.drawable.a15, getView<ImageView>(R.id.v0))
    }

    fun showDefaultCover() {
        ImageLoader.helper.load(itemView.context, R.drawable.a5_, getView<ImageView>(R.id.v0))
    }

    /**
     * Shows the text in ath and caps its width at the screen width minus 130dp for viewType 2, or
     * minus 110dp for viewType 1. Other types keep whatever maxWidth ath already had. For example,
     * a 1080px screen at density 3 gives 1080 - 390 = 690px for type 2. Before that, a4h is hidden
     * for type 2 and m8 for every other type. Type 1 then shows a_g, and every other type shows
     * a4g.
     */
    fun showMessageText(msgId: String, text: String) {
        if (viewType == 2) {
            getView<LinearLayout>(R.id.a4h).visibility = View.GONE
        } else {
            getView<FrameLayout>(R.id.m8).visibility = View.GONE
        }
        getView<TextView>(R.id.ath).visibility = View.VISIBLE
        when (viewType) {
            2 -> {
                getView<TextView>(R.id.ath).maxWidth =
                    DeviceInfo.getScreenWidth(getView<TextView>(R.id.ath).context) -
                        DeviceInfo.dpToPx(getView<TextView>(R.id.ath).context, 130f)
            }

            1 -> {
                getView<TextView>(R.id.ath).maxWidth =
                    DeviceInfo.getScreenWidth(getView<TextView>(R.id.ath).context) -
                        DeviceInfo.dpToPx(getView<TextView>(R.id.ath).context, 110f)
            }

        }
        if (viewType == 1) {
            getView<RelativeLayout>(R.id.a_g).visibility = View.VISIBLE
            getView<TextView>(R.id.ath).text = text
        } else {
            getView<LinearLayout>(R.id.a4g).visibility = View.VISIBLE
            getView<TextView>(R.id.ath).text = text
        }
    }

    /**
     * A String source is first converted with toImageUrl. Any other kind of source is passed to
     * the loader unchanged. isVip turns a small badge on w_ on or off, with the badge decoded from
     * drawable aij. The cast requires w_ to be the badge-capable image view type.
     */
    fun bindAvatar(source: Any, isVip: Boolean) {
        val helper = ImageLoader.helper
        val url = if (source is String) source.toImageUrl() else source
        helper.load(
            context = itemView.context,
            url = url,
            imageView = getView<ImageView>(R.id.w_),
            placeholderRes = if (previewInfo?.gender == 1) R.drawable.agr else R.drawable.agr,
            circleCrop = false
        )
        if (isVip) {
            getView<FunmeBuddyImageView>(R.id.w_).setSmallIcon(BitmapFactory.decodeResource(itemView.resources,
                R.drawable.aij
            ))
            getView<FunmeBuddyImageView>(R.id.w_).setShowSmallIcon(true)
        } else {
            getView<FunmeBuddyImageView>(R.id.w_).setShowSmallIcon(false)
        }
    }

    /**
     * Does the same work as bindAvatar but on view wa. bindSideAvatar forwards here.
     */
    fun bindSecondAvatar(source: Any, isVip: Boolean) {
        val helper = ImageLoader.helper
        val url = if (source is String) source.toImageUrl() else source
        helper.load(
            context = itemView.context,
            url = url,
            imageView = getView<ImageView>(R.id.wa),
            placeholderRes = if (previewInfo?.gender == 1) R.drawable.agr else R.drawable.agr,
            circleCrop = false
        )
        if (isVip) {
            getView<FunmeBuddyImageView>(R.id.wa).setSmallIcon(BitmapFactory.decodeResource(itemView.resources, R.drawable.aij))
            getView<FunmeBuddyImageView>(R.id.wa).setShowSmallIcon(true)
        } else {
            getView<FunmeBuddyImageView>(R.id.wa).setShowSmallIcon(false)
        }
    }

    /**
     * Works like bindAvatar on xq, with three differences: it first calls
     * clearCacheAndGetPlaceholder, it makes xq visible, and it reads the VIP state from the
     * UserSession singleton instead of a parameter.
     */
    fun bindSquareAvatar(source: Any) {
        val helper = ImageLoader.helper
        val url = if (source is String) source.toImageUrl() else source
        helper.clearCacheAndGetPlaceholder()
        helper.load(
            context = itemView.context,
            url = url,
            imageView = getView<ImageView>(R.id.xq),
            placeholderRes = R.drawable.agr,
            circleCrop = false
        )
        getView<FunmeBuddyImageView>(R.id.xq).visibility = View.VISIBLE
        if (UserProfile.UserSession.getInstance().isVip) {
            getView<FunmeBuddyImageView>(R.id.xq).setSmallIcon(BitmapFactory.decodeResource(itemView.resources,
                R.drawable.aij
            ))
            getView<FunmeBuddyImageView>(R.id.xq).setShowSmallIcon(true)
        } else {
            getView<FunmeBuddyImageView>(R.id.xq).setShowSmallIcon(false)
        }
    }

    /**
     * Identical to bindSquareAvatar except that it targets xr.
     */
    fun bindSquareAvatarAlt(source: Any) {
        val helper = ImageLoader.helper
        val url = if (source is String) source.toImageUrl() else source
        helper.clearCacheAndGetPlaceholder()
        helper.load(
            context = itemView.context,
            url = url,
            imageView = getView<ImageView>(R.id.xr),
            placeholderRes = R.drawable.agr,
            circleCrop = false
        )
        getView<FunmeBuddyImageView>(R.id.xr).visibility = View.VISIBLE
        if (UserProfile.UserSession.getInstance().isVip) {
            getView<FunmeBuddyImageView>(R.id.xr).setSmallIcon(BitmapFactory.decodeResource(itemView.resources,
                R.drawable.aij
            ))
            getView<FunmeBuddyImageView>(R.id.xr).setShowSmallIcon(true)
        } else {
            getView<FunmeBuddyImageView>(R.id.xr).setShowSmallIcon(false)
        }
    }

    fun hideTipText() {
        getView<TextView>(R.id.aq9).visibility = View.GONE
    }

    /**
     * Shows the number as given, followed by "s", in ai9: 12 becomes "12s". No unit conversion
     * happens here.
     */
    fun setDurationText(duration: Int) {
        getView<TextView>(R.id.ai9).text = "${duration}s"
    }

    /**
     * Applies one visibility constant, View.VISIBLE, INVISIBLE or GONE, to both t1 and ai9.
     */
    fun setVoiceVisibility(visibility: Int) {
        getView<ImageView>(R.id.t1).visibility = visibility
        getView<TextView>(R.id.ai9).visibility = visibility
    }

    /**
     * Sets the text of avn and widens oo in proportion to duration: width = min(duration, 7) / 7 ×
     * 70dp + 80dp. So 0 gives 80dp, 3 gives 30dp + 80dp = 110dp, and 7 or more stops at 150dp.
     * Values below zero are not clamped and give less than 80dp.
     */
    fun setWidthByDuration(duration: Int) {
        getView<TextView>(R.id.avn).text = "${duration}s"
        var realDuration = duration
        if (realDuration > 7) {
            realDuration = 7
        }
        // Float division keeps the fraction until toInt truncates it. At density 3, a duration of
        // 3 gives 3/7 × 210px + 240px = 90 + 240 = 330px.
        val width = realDuration.toFloat() / 7 * DeviceInfo.dpToPx(
            itemView.context,
            70f
        ) + DeviceInfo.dpToPx(itemView.context, 80f)
        val viewayoutparams = getView<FrameLayout>(R.id.oo).layoutParams
        viewayoutparams.width = width.toInt()
        getView<FrameLayout>(R.id.oo).layoutParams = viewayoutparams
    }

    /**
     * When show is true, this hides ala, shows al6 and al7, and fills al6 with string rh formatted
     * with "^" as its argument. Two image spans are added: a39 (78 by 63px) replaces the first
     * character, and a9x (54 by 54px) replaces the first caret. When show is false, al6 and al7
     * are hidden and ala is left as it was.
     */
    fun showTipSpan(show: Boolean) {
        if (show) {
            getView<TextView>(R.id.ala).visibility = View.GONE
            getView<TextView>(R.id.al6).visibility = View.VISIBLE
            //Span
            val drawableQ = itemView.context.resources.getDrawable(R.drawable.a39)
            drawableQ.setBounds(0, 0, 78, 63)
            val spanQ = ImageSpan(drawableQ)

            val drawable = itemView.context.resources.getDrawable(R.drawable.a9x)
            drawable.setBounds(0, 0, 54, 54)
            val span = ImageSpan(drawable)

            val spannable = SpannableString(getAppStringFormatted(R.string.rh, "^"))
            spannable.setSpanSafe(spanQ, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // indexOf finds the first caret only, and the span covers exactly that one character.
            // The formatted rh string therefore needs to contain the caret.
            spannable.setSpanSafe(
                span,
                spannable.indexOf("^"),
                spannable.indexOf("^") + 1,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            getView<TextView>(R.id.al6).text = spannable
            getView<TextView>(R.id.al7).visibility = View.VISIBLE
        } else {
            getView<TextView>(R.id.al6).visibility = View.GONE
            getView<TextView>(R.id.al7).visibility = View.GONE
        }
    }

    /**
     * Shows a1f and the a_5 row, and hides a1h and lv. agx gets string le, capped at the screen
     * width minus 130dp, and the s4 icon is hidden.
     */
    fun showAgoreTipSelf(operation: Int, name: String) {
        getView<LinearLayout>(R.id.a1f).visibility = View.VISIBLE
        getView<LinearLayout>(R.id.a1h).visibility = View.GONE
        getView<RelativeLayout>(R.id.a_5).visibility = View.VISIBLE
        getView<FrameLayout>(R.id.lv).visibility = View.GONE
        if (operation == 0) {
            getView<TextView>(R.id.agx).text = itemView.context.getString(R.string.le)
            getView<TextView>(R.id.agx).maxWidth =
                DeviceInfo.getScreenWidth(getView<TextView>(R.id.agx).context) -
                    DeviceInfo.dpToPx(getView<TextView>(R.id.agx).context, 130f)
            getView<ImageView>(R.id.s4).visibility = View.GONE
        } else {
            getView<TextView>(R.id.agx).text = itemView.context.getString(R.string.le)
            getView<TextView>(R.id.agx).maxWidth =
                DeviceInfo.getScreenWidth(getView<TextView>(R.id.agx).context) -
                    DeviceInfo.dpToPx(getView<TextView>(R.id.agx).context, 130f)
            getView<ImageView>(R.id.s4).visibility = View.GONE
        }
    }

    /**
     * Binds a received greeting gift. State -1 and any state other than 0 use the a2f row; state 0
     * uses the a2g row. ms is always hidden. State -1 loads the gift effect into ud with drawable
     * a78 passed to the loader, shows it in grayscale and labels it n2. Other nonzero states load
     * the effect in full color with a7_ and label it n3. The previewInfo used here is the
     * parameter, not the field.
     */
    fun bindGiftTime(greetTime: Long, gift: GiftBean, previewInfo: LikeUserPrevviewInfo?) {
        val helper = ImageLoader.helper
        getView<FrameLayout>(R.id.ms).visibility = View.GONE
        val line1 = getAppString(R.string.ahk)
        val stringBuilder = if (previewInfo?.gender == 1)
            itemView.context.resources.getString(R.string.ahf)
        else
            itemView.context.resources.getString(R.string.ahg)
        val second = SpannableString(stringBuilder)
        // Cleared first because a reused holder may still carry the grayscale filter from an
        // earlier state -1 bind.
        getView<ImageView>(R.id.ud).colorFilter = null
        when (gift.state) {
            -1 -> {
                getView<LinearLayout>(R.id.a2f).visibility = View.VISIBLE
                getView<LinearLayout>(R.id.a2g).visibility = View.GONE
                getView<ImageView>(R.id.ue).visibility = View.GONE
                getView<TextView>(R.id.alb).text =
                    if (gift.content == "") getAppString(R.string.z1) else gift.getGreetContent()
                helper.load(
                    itemView.context,
                    GiftManager.getGiftEffect(gift.id),
                    getView<ImageView>(R.id.ud),
                    R.drawable.a78
                )
                // Saturation 0 turns the image into grayscale.
                val cm = ColorMatrix()
                cm.setSaturation(0f)
                val colorFilter = ColorMatrixColorFilter(cm)
                getView<ImageView>(R.id.ud).colorFilter = colorFilter
                getView<TextView>(R.id.alc).text = itemView.context.resources.getString(
                    R.string.n2,
                    adapter.callText,
                    GiftManager.getGiftName(gift.id)
                )
            }

            0 -> {
                getView<LinearLayout>(R.id.a2f).visibility = View.GONE
                getView<LinearLayout>(R.id.a2g).visibility = View.VISIBLE
                getView<TextView>(R.id.al_).text =
                    if (gift.content == "") getAppString(R.string.z1) else gift.getGreetContent()
                getView<ImageView>(R.id.uf).setImageResource(R.drawable.a7_)
                // seconds to milliseconds, plus 72 hours
                val time = greetTime * 1000 + 259200000
                // greetTime is read as epoch seconds: 1000 becomes 1,000,000 + 259,200,000 =
                // 260,200,000 ms. The hour and minute come from the device's default time zone,
                // because SimpleDateFormat uses it.
                getView<TextView>(R.id.ala).text = itemView.context.resources.getString(
                    R.string.n1,
                    adapter.callText,
                    SimpleDateFormat("HH:mm").format(Date(time)),
                    DateUtils.formatMonthDay(Date(time))
                )
            }

            else -> {
                getView<LinearLayout>(R.id.a2f).visibility = View.VISIBLE
                getView<LinearLayout>(R.id.a2g).visibility = View.GONE
                getView<ImageView>(R.id.ue).visibility = View.GONE
                getView<TextView>(R.id.alb).text =
                    if (gift.content == "") getAppString(R.string.z1) else gift.getGreetContent()
                helper.load(
                    itemView.context,
                    GiftManager.getGiftEffect(gift.id),
                    getView<ImageView>(R.id.ud),
                    R.drawable.a7_
                )
                getView<TextView>(R.id.alc).text = itemView.context.resources.getString(
                    R.string.n3,
                    adapter.callText,
                    GiftManager.getGiftName(gift.id)
                )
            }
        }
    }

    // ---- the names MessageAdapter binds the rows with -------------------------------------------

    fun bindSideAvatar(source: Any, isVip: Boolean) = bindSecondAvatar(source, isVip)

    /**
     * Forwards to bindGift, so messageType must already be set when this is called.
     */
    fun showFirstGift(gift: GiftBean) = bindGift(gift)

    /**
     * Forwards to bindSentGift, which uses the ms frame with a count, not the a2f row.
     */
    fun showGift(gift: GiftBean) = bindSentGift(gift)

    /**
     * Forwards to bindGiftTime, passing previewInfo directly instead of reading the field set by
     * setPreviewInfo.
     */
    fun showReceivedFirstGift(greetTime: Long, gift: GiftBean, previewInfo: LikeUserPrevviewInfo?) =
        bindGiftTime(greetTime, gift, previewInfo)

    /**
     * Forwards to bindReceivedGift, which draws the gift in the ms frame.
     */
    fun showReceivedGift(greetTime: Long, gift: GiftBean) = bindReceivedGift(greetTime, gift)

    /** A free (special) gift shows none of the gift views; the greeting row keeps its state. */
    fun setSpecialGift(special: Boolean) = hideContentViews(special)

    /**
     * true shows the two-image tip text in al6 and al7; false hides both.
     */
    fun setCupidVisible(visible: Boolean) = showTipSpan(visible)

    /**
     * Overload resolution picks the one-argument showAgoreTipOther, so this single-argument
     * version fills the lv and agw side.
     */
    fun showAgoreTipSelf(operation: Int) = showAgoreTipOther(operation)

    /**
     * Forwards to the two-argument showAgoreTipSelf, which fills the a_5 and agx side.
     */
    fun showAgoreTipOther(operation: Int, name: String) = showAgoreTipSelf(operation, name)

    /**
     * Forwards to the two-argument showAgoreNameSelf, which writes string lz or m5 with the name
     * into agx.
     */
    fun showAgoreBusyOther(operation: Int, name: String) = showAgoreNameSelf(operation, name)

    /**
     * This three-argument overload shows a call-duration tip through showAgoreTimeTipAlt. There,
     * isOther set to true fills the a_5 side.
     */
    fun showAgoreNameSelf(operation: Int, duration: Long, isOther: Boolean) =
        showAgoreTimeTipAlt(operation, duration, isOther)

    fun getViewType(): Int {
        return viewType
    }

    fun setTipVisible(visible: Boolean) {
        getView<TextView>(R.id.aj4).visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Shows the ms frame in place of a2f. The gift image goes into ug, and the count goes into uh
     * as "x" followed by gift.sum, so a sum of 3 shows "x3". The state maps to the ui icon and the
     * ald text exactly as in bindGift: -1 gives a3g with n4, 0 gives a3n with n6, anything else
     * a3m with n5. No pack-gift or messageType check is made here.
     */
    fun bindSentGift(gift: GiftBean) {
        getView<LinearLayout>(R.id.a2f).visibility = View.GONE
        getView<FrameLayout>(R.id.ms).visibility = View.VISIBLE
        val helper = ImageLoader.helper
        helper.load(
            itemView.context,
            GiftManager.getGiftImage(gift.id),
            getView<ImageView>(R.id.ug)
        )
        getView<TextView>(R.id.uh).text = StringBuilder().append('x').append(gift.sum).toString()
        when (gift.state) {
            -1 -> {
                getView<ImageView>(R.id.ui).setImageResource(R.drawable.a3g)
                getView<TextView>(R.id.ald).text = itemView.context.resources.getString(
                    R.string.n4,
                    adapter.callText,
                    GiftManager.getGiftName(gift.id)
                )
            }

            0 -> {
                getView<ImageView>(R.id.ui).setImageResource(R.drawable.a3n)
                getView<TextView>(R.id.ald).text = itemView.context.resources.getString(
                    R.string.n6,
                    adapter.callText,
                    GiftManager.getGiftName(gift.id)
                )
            }

            else -> {
                getView<ImageView>(R.id.ui).setImageResource(R.drawable.a3m)
                getView<TextView>(R.id.ald).text = itemView.context.resources.getString(
                    R.string.n5,
                    adapter.callText,
                    GiftManager.getGiftName(gift.id)
                )
            }
        }
    }

    /**
     * For viewType 1, only rw and the top margin of xq change. Other types swap ob and a4i, show
     * or hide atg, and move w_. When isLeft is true, the top margin is 10dp, the name goes into
     * ati capped at the screen width minus 130dp, and atg shows string a6d for vipState 0 or w6
     * for any other value. When isLeft is false, the margin is 0.
     */
    fun updateLayoutMargins(isLeft: Boolean, userName: String, vipState: Int) {
        if (viewType == 1) {
            if (isLeft) {
                getView<ImageView>(R.id.rw).visibility = View.VISIBLE
                // The cast requires xq's parent to be a RelativeLayout. In the other branch, w_
                // must sit in a LinearLayout.
                val params = getView<ImageView>(R.id.xq).layoutParams as RelativeLayout.LayoutParams
                params.topMargin = DeviceInfo.dpToPx(itemView.context, 10f)
                getView<ImageView>(R.id.xq).layoutParams = params
            } else {
                getView<ImageView>(R.id.rw).visibility = View.GONE
                val params = getView<ImageView>(R.id.xq).layoutParams as RelativeLayout.LayoutParams
                params.topMargin = DeviceInfo.dpToPx(itemView.context, 0f)
                getView<ImageView>(R.id.xq).layoutParams = params
            }
        } else {
            if (isLeft) {
                getView<FrameLayout>(R.id.ob).visibility = View.VISIBLE
                getView<LinearLayout>(R.id.a4i).visibility = View.GONE
                getView<TextView>(R.id.atg).visibility = View.VISIBLE
                val params = getView<ImageView>(R.id.w_).layoutParams as LinearLayout.LayoutParams
                params.topMargin = DeviceInfo.dpToPx(itemView.context, 10f)
                getView<ImageView>(R.id.w_).layoutParams = params
                getView<TextView>(R.id.ati).text = userName
                getView<TextView>(R.id.ati).maxWidth =
                    DeviceInfo.getScreenWidth(itemView.context) -
                DeviceInfo.dpToPx(
                    itemView.context,
                    130f
                )
                getView<TextView>(R.id.atg).text =
                    if (vipState == 0) getAppString(R.string.a6d) else getAppString(
                        R.string.w6
                    )
            } else {
                getView<LinearLayout>(R.id.a4i).visibility = View.VISIBLE
                getView<FrameLayout>(R.id.ob).visibility = View.GONE
                getView<TextView>(R.id.atg).visibility = View.GONE
                val params = getView<ImageView>(R.id.w_).layoutParams as LinearLayout.LayoutParams
                params.topMargin = DeviceInfo.dpToPx(itemView.context, 0f)
                getView<ImageView>(R.id.w_).layoutParams = params
            }
        }
    }

    // Looks up a child view once and keeps it cached by id
    fun <T : View> getView(@IdRes viewId: Int): T {
        // On a cache miss, the view is found with findViewById and stored, so later calls for the
        // same id are a single SparseArray lookup. If the id is not in the layout, null is stored,
        // and because get returns null again, each later call repeats the search.
        var view = viewCache.get(viewId)
        if (view == null) {
            view = itemView.findViewById(viewId)
            viewCache.put(viewId, view)
        }
        // Type erasure means this cast is not checked here. A view of the wrong type only fails
        // where the caller uses it as T.
        return view as T
    }

    /**
     * Shows the ms frame and hides a2f, a2g and the ui icon. State -1 loads the gift effect with
     * a78, leaves the count blank and uses label n2. State 0 loads a7_ in grayscale and uses label
     * n0 with a deadline worked out the same way as in bindGiftTime, without callText. Any other
     * state loads the effect in full color with a7_, shows the count as "x" plus sum, and uses
     * label n3.
     */
    fun bindReceivedGift(greetTime: Long, gift: GiftBean) {
        val helper = ImageLoader.helper
        getView<LinearLayout>(R.id.a2f).visibility = View.GONE
        getView<LinearLayout>(R.id.a2g).visibility = View.GONE
        getView<FrameLayout>(R.id.ms).visibility = View.VISIBLE
        // Cleared because the state 0 branch leaves a grayscale filter on ug that a reused holder
        // would otherwise keep.
        getView<ImageView>(R.id.ug).colorFilter = null
        getView<ImageView>(R.id.ui).visibility = View.GONE
        when (gift.state) {
            -1 -> {
                helper.load(
                    itemView.context,
                    GiftManager.getGiftEffect(gift.id),
                    getView<ImageView>(R.id.ug),
                    R.drawable.a78
                )
                getView<TextView>(R.id.uh).text = ""
                getView<TextView>(R.id.ald).text = itemView.context.resources.getString(
                    R.string.n2,
                    adapter.callText,
                    GiftManager.getGiftName(gift.id)
                )
            }

            0 -> {
                helper.load(itemView.context, R.drawable.a7_, getView<ImageView>(R.id.ug))
                val cm = ColorMatrix()
                cm.setSaturation(0f)
                val colorFilter = ColorMatrixColorFilter(cm)
                getView<ImageView>(R.id.ug).colorFilter = colorFilter
                // seconds to milliseconds, plus 72 hours
                val time = greetTime * 1000 + 259200000
                getView<TextView>(R.id.uh).text = ""
                getView<TextView>(R.id.ald).text = itemView.context.resources.getString(
                    R.string.n0,
                    SimpleDateFormat("HH:mm").format(Date(time)),
                    DateUtils.formatMonthDay(Date(time))
                )
            }

            else -> {
                helper.load(
                    itemView.context,
                    GiftManager.getGiftEffect(gift.id),
                    getView<ImageView>(R.id.ug),
                    R.drawable.a7_
                )
                getView<TextView>(R.id.uh).text = StringBuilder().append('x').append(gift.sum).toString()
                getView<TextView>(R.id.ald).text = itemView.context.resources.getString(
                    R.string.n3,
                    adapter.callText,
                    GiftManager.getGiftName(gift.id)
                )
            }
        }
    }

    /**
     * Works on the lv side: shows a1f and lv, hides a_5 and a_e, and sets agw to string le capped
     * at the screen width minus 130dp with icon s3 hidden. a1h is left unchanged.
     */
    fun showAgoreTipOther(operation: Int) {
        getView<LinearLayout>(R.id.a1f).visibility = View.VISIBLE
        getView<RelativeLayout>(R.id.a_5).visibility = View.GONE
        getView<FrameLayout>(R.id.lv).visibility = View.VISIBLE
        getView<RelativeLayout>(R.id.a_e).visibility = View.GONE
        if (operation == 0) {
            getView<TextView>(R.id.agw).text = itemView.context.getString(R.string.le)
            getView<TextView>(R.id.agw).maxWidth =
                DeviceInfo.getScreenWidth(getView<TextView>(R.id.agw).context) -
                    DeviceInfo.dpToPx(getView<TextView>(R.id.agw).context, 130f)
            getView<ImageView>(R.id.s3).visibility = View.GONE
        } else {
            getView<TextView>(R.id.agw).text = itemView.context.getString(R.string.le)
            getView<TextView>(R.id.agw).maxWidth =
                DeviceInfo.getScreenWidth(getView<TextView>(R.id.agw).context) -
                    DeviceInfo.dpToPx(getView<TextView>(R.id.agw).context, 130f)
            getView<ImageView>(R.id.s3).visibility = View.GONE
        }
    }

    /**
     * Shows a call-duration tip. When isOther is false, it uses the a_5 row with agx and icon s4;
     * when true, it uses the lv row with agw and icon s3. operation 0 selects string lk with icon
     * a30 or a31; any other value selects ll with a4w or a4u. The duration text comes from
     * DateUtils.formatDuration.
     */
    fun showAgoreTimeTip(operation: Int, duration: Long, isOther: Boolean) {
        getView<LinearLayout>(R.id.a1f).visibility = View.VISIBLE
        getView<LinearLayout>(R.id.a1h).visibility = View.GONE
        if (!isOther) {
            getView<RelativeLayout>(R.id.a_5).visibility = View.VISIBLE
            getView<FrameLayout>(R.id.lv).visibility = View.GONE
            if (operation == 0) {
                getView<TextView>(R.id.agx).text =
                    itemView.context.getString(R.string.lk, DateUtils.formatDuration(duration))
                // Reserves 167dp here, 37dp more than the text-only tips, because this variant
                // also shows an icon next to the text. On a 1080px screen at density 3 that leaves
                // 1080 - 501 = 579px.
                getView<TextView>(R.id.agx).maxWidth =
                    DeviceInfo.getScreenWidth(getView<TextView>(R.id.agx).context) -
                        DeviceInfo.dpToPx(getView<TextView>(R.id.agx).context, 167f)
                getView<ImageView>(R.id.s4).setImageResource(R.drawable.a30)
                getView<ImageView>(R.id.s4).visibility = View.VISIBLE
            } else {
                getView<TextView>(R.id.agx).text =
                    itemView.context.getString(R.string.ll, DateUtils.formatDuration(duration))
                getView<TextView>(R.id.agx).maxWidth =
                    DeviceInfo.getScreenWidth(getView<TextView>(R.id.agx).context) -
                        DeviceInfo.dpToPx(getView<TextView>(R.id.agx).context, 167f)
                getView<ImageView>(R.id.s4).setImageResource(R.drawable.a4w)
                getView<ImageView>(R.id.s4).visibility = View.VISIBLE
            }
        } else {
            getView<RelativeLayout>(R.id.a_5).visibility = View.GONE
            getView<FrameLayout>(R.id.lv).visibility = View.VISIBLE
            if (operation == 0) {
                getView<TextView>(R.id.agw).text =
                    itemView.context.getString(R.string.lk, DateUtils.formatDuration(duration))
                getView<TextView>(R.id.agw).maxWidth =
                    DeviceInfo.getScreenWidth(getView<TextView>(R.id.agw).context) -
                        DeviceInfo.dpToPx(getView<TextView>(R.id.agw).context, 167f)
                getView<ImageView>(R.id.s3).setImageResource(R.drawable.a31)
                getView<ImageView>(R.id.s3).visibility = View.VISIBLE
            } else {
                getView<TextView>(R.id.agw).text =
                    itemView.context.getString(R.string.ll, DateUtils.formatDuration(duration))
                getView<TextView>(R.id.agw).maxWidth =
                    DeviceInfo.getScreenWidth(getView<TextView>(R.id.agw).context) -
                        DeviceInfo.dpToPx(getView<TextView>(R.id.agw).context, 167f)
                getView<ImageView>(R.id.s3).setImageResource(R.drawable.a4u)
                getView<ImageView>(R.id.s3).visibility = View.VISIBLE
            }
        }
    }

    /**
     * Uses the same strings and icons as showAgoreTimeTip, but isOther maps the other way: true
     * fills a_5 with agx and s4, and false fills lv with agw and s3. It hides a_e in both cases
     * and leaves a1h unchanged.
     */
    fun showAgoreTimeTipAlt(operation: Int, duration: Long, isOther: Boolean) {
        getView<LinearLayout>(R.id.a1f).visibility = View.VISIBLE
        if (isOther) {
            getView<RelativeLayout>(R.id.a_5).visibility = View.VISIBLE
            getView<FrameLayout>(R.id.lv).visibility = View.GONE
            getView<RelativeLayout>(R.id.a_e).visibility = View.GONE
            if (operation == 0) {
                getView<TextView>(R.id.agx).text =
                    itemView.context.getString(R.string.lk, DateUtils.formatDuration(duration))
                getView<TextView>(R.id.agx).maxWidth =
                    DeviceInfo.getScreenWidth(getView<TextView>(R.id.agx).context) -
                        DeviceInfo.dpToPx(getView<TextView>(R.id.agx).context, 167f)
                getView<ImageView>(R.id.s4).setImageResource(R.drawable.a30)
                getView<ImageView>(R.id.s4).visibility = View.VISIBLE
            } else {
                getView<TextView>(R.id.agx).text =
                    itemView.context.getString(R.string.ll, DateUtils.formatDuration(duration))
                getView<TextView>(R.id.agx).maxWidth =
                    DeviceInfo.getScreenWidth(getView<TextView>(R.id.agx).context) -
                        DeviceInfo.dpToPx(getView<TextView>(R.id.agx).context, 167f)
                getView<ImageView>(R.id.s4).setImageResource(R.drawable.a4w)
                getView<ImageView>(R.id.s4).visibility = View.VISIBLE
            }
        } else {
            getView<RelativeLayout>(R.id.a_5).visibility = View.GONE
            getView<FrameLayout>(R.id.lv).visibility = View.VISIBLE
            getView<RelativeLayout>(R.id.a_e).visibility = View.GONE
            if (operation == 0) {
                getView<TextView>(R.id.agw).text =
                    itemView.context.getString(R.string.lk, DateUtils.formatDuration(duration))
                getView<TextView>(R.id.agw).maxWidth =
                    DeviceInfo.getScreenWidth(getView<TextView>(R.id.agw).context) -
                        DeviceInfo.dpToPx(getView<TextView>(R.id.agw).context, 167f)
                getView<ImageView>(R.id.s3).setImageResource(R.drawable.a31)
                getView<ImageView>(R.id.s3).visibility = View.VISIBLE
            } else {
                getView<TextView>(R.id.agw).text =
                    itemView.context.getString(R.string.ll, DateUtils.formatDuration(duration))
                getView<TextView>(R.id.agw).maxWidth =
                    DeviceInfo.getScreenWidth(getView<TextView>(R.id.agw).context) -
                        DeviceInfo.dpToPx(getView<TextView>(R.id.agw).context, 167f)
                getView<ImageView>(R.id.s3).setImageResource(R.drawable.a4u)
                getView<ImageView>(R.id.s3).visibility = View.VISIBLE
            }
        }
    }

    /**
     * Fills the lv row: agw gets string ly for operation 0 or m4 otherwise, with the name
     * inserted. It also hides a1h, a_5 and the s3 icon.
     */
    fun showAgoreNameOther(operation: Int, name: String) {
        getView<LinearLayout>(R.id.a1f).visibility = View.VISIBLE
        getView<LinearLayout>(R.id.a1h).visibility = View.GONE
        getView<RelativeLayout>(R.id.a_5).visibility = View.GONE
        getView<FrameLayout>(R.id.lv).visibility = View.VISIBLE
        if (operation == 0) {
            getView<TextView>(R.id.agw).text = itemView.context.getString(R.string.ly, name)
            getView<TextView>(R.id.agw).maxWidth =
                DeviceInfo.getScreenWidth(getView<TextView>(R.id.agw).context) -
                    DeviceInfo.dpToPx(getView<TextView>(R.id.agw).context, 130f)
            getView<ImageView>(R.id.s3).visibility = View.GONE
        } else {
            getView<TextView>(R.id.agw).text =
                itemView.context.getString(R.string.m4, name)
            getView<TextView>(R.id.agw).maxWidth =
                DeviceInfo.getScreenWidth(getView<TextView>(R.id.agw).context) -
                    DeviceInfo.dpToPx(getView<TextView>(R.id.agw).context, 130f)
            getView<ImageView>(R.id.s3).visibility = View.GONE
        }
    }

    /**
     * Fills the a_5 row: agx gets string lz for operation 0 or m5 otherwise, with the name
     * inserted. It hides lv, a_e and s4, and leaves a1h unchanged.
     */
    fun showAgoreNameSelf(operation: Int, name: String) {
        getView<LinearLayout>(R.id.a1f).visibility = View.VISIBLE
        getView<RelativeLayout>(R.id.a_5).visibility = View.VISIBLE
        getView<FrameLayout>(R.id.lv).visibility = View.GONE
        getView<RelativeLayout>(R.id.a_e).visibility = View.GONE
        if (operation == 0) {
            getView<TextView>(R.id.agx).text =
                itemView.context.getString(R.string.lz, name)
            getView<TextView>(R.id.agx).maxWidth =
                DeviceInfo.getScreenWidth(getView<TextView>(R.id.agx).context) -
                    DeviceInfo.dpToPx(getView<TextView>(R.id.agx).context, 130f)
            getView<ImageView>(R.id.s4).visibility = View.GONE
        } else {
            getView<TextView>(R.id.agx).text =
                itemView.context.getString(R.string.m5, name)
            getView<TextView>(R.id.agx).maxWidth =
                DeviceInfo.getScreenWidth(getView<TextView>(R.id.agx).context) -
                    DeviceInfo.dpToPx(getView<TextView>(R.id.agx).context, 130f)
            getView<ImageView>(R.id.s4).visibility = View.GONE
        }
    }

    /**
     * Fills the lv row with string m0 or m2 and the name. It hides a1h, a_5 and s3.
     */
    fun showAgoreJoinOther(operation: Int, name: String) {
        getView<LinearLayout>(R.id.a1f).visibility = View.VISIBLE
        getView<LinearLayout>(R.id.a1h).visibility = View.GONE
        getView<RelativeLayout>(R.id.a_5).visibility = View.GONE
        getView<FrameLayout>(R.id.lv).visibility = View.VISIBLE
        if (operation == 0) {
            getView<TextView>(R.id.agw).text = itemView.context.getString(R.string.m0, name)
            getView<TextView>(R.id.agw).maxWidth =
                DeviceInfo.getScreenWidth(getView<TextView>(R.id.agw).context) -
                    DeviceInfo.dpToPx(getView<TextView>(R.id.agw).context, 130f)
            getView<ImageView>(R.id.s3).visibility = View.GONE
        } else {
            getView<TextView>(R.id.agw).text = itemView.context.getString(R.string.m2, name)
            getView<TextView>(R.id.agw).maxWidth =
                DeviceInfo.getScreenWidth(getView<TextView>(R.id.agw).context) -
                    DeviceInfo.dpToPx(getView<TextView>(R.id.agw).context, 130f)
            getView<ImageView>(R.id.s3).visibility = View.GONE
        }
    }

    /**
     * Fills the a_5 row with string m1 or m3 and the name. It hides lv, a_e and s4, and leaves a1h
     * unchanged.
     */
    fun showAgoreJoinSelf(operation: Int, name: String) {
        getView<LinearLayout>(R.id.a1f).visibility = View.VISIBLE
        getView<RelativeLayout>(R.id.a_5).visibility = View.VISIBLE
        getView<FrameLayout>(R.id.lv).visibility = View.GONE
        getView<RelativeLayout>(R.id.a_e).visibility = View.GONE
        if (operation == 0) {
            getView<TextView>(R.id.agx).text = itemView.context.getString(R.string.m1, name)
            getView<TextView>(R.id.agx).maxWidth =
                DeviceInfo.getScreenWidth(getView<TextView>(R.id.agx).context) -
                    DeviceInfo.dpToPx(getView<TextView>(R.id.agx).context, 130f)
            getView<ImageView>(R.id.s4).visibility = View.GONE
        } else {
            getView<TextView>(R.id.agx).text = itemView.context.getString(R.string.m3, name)
            getView<TextView>(R.id.agx).maxWidth =
                DeviceInfo.getScreenWidth(getView<TextView>(R.id.agx).context) -
                    DeviceInfo.dpToPx(getView<TextView>(R.id.agx).context, 130f)
            getView<ImageView>(R.id.s4).visibility = View.GONE
        }
    }

    /**
     * Fills the a_5 row with string lf or lh and the name. It hides a1h, lv and s4, and leaves a_e
     * unchanged.
     */
    fun showAgoreLeaveSelf(operation: Int, name: String) {
        getView<LinearLayout>(R.id.a1f).visibility = View.VISIBLE
        getView<LinearLayout>(R.id.a1h).visibility = View.GONE
        getView<RelativeLayout>(R.id.a_5).visibility = View.VISIBLE
        getView<FrameLayout>(R.id.lv).visibility = View.GONE
        if (operation == 0) {
            getView<TextView>(R.id.agx).text = itemView.context.getString(R.string.lf, name)
            getView<TextView>(R.id.agx).maxWidth =
                DeviceInfo.getScreenWidth(getView<TextView>(R.id.agx).context) -
                    DeviceInfo.dpToPx(getView<TextView>(R.id.agx).context, 130f)
            getView<ImageView>(R.id.s4).visibility = View.GONE
        } else {
            getView<TextView>(R.id.agx).text =
                itemView.context.getString(R.string.lh, name)
            getView<TextView>(R.id.agx).maxWidth =
                DeviceInfo.getScreenWidth(getView<TextView>(R.id.agx).context) -
                    DeviceInfo.dpToPx(getView<TextView>(R.id.agx).context, 130f)
            getView<ImageView>(R.id.s4).visibility = View.GONE
        }
    }

    /**
     * Fills the lv row with string lg or li and the name. It hides a_5, a_e and s3, and leaves a1h
     * unchanged.
     */
    fun showAgoreLeaveOther(operation: Int, name: String) {
        getView<LinearLayout>(R.id.a1f).visibility = View.VISIBLE
        getView<RelativeLayout>(R.id.a_5).visibility = View.GONE
        getView<FrameLayout>(R.id.lv).visibility = View.VISIBLE
        getView<RelativeLayout>(R.id.a_e).visibility = View.GONE
        if (operation == 0) {
            getView<TextView>(R.id.agw).text = itemView.context.getString(R.string.lg, name)
            getView<TextView>(R.id.agw).maxWidth =
                DeviceInfo.getScreenWidth(getView<TextView>(R.id.agw).context) -
                    DeviceInfo.dpToPx(getView<TextView>(R.id.agw).context, 130f)
            getView<ImageView>(R.id.s3).visibility = View.GONE
        } else {
            getView<TextView>(R.id.agw).text =
                itemView.context.getString(R.string.li, name)
            getView<TextView>(R.id.agw).maxWidth =
                DeviceInfo.getScreenWidth(getView<TextView>(R.id.agw).context) -
                    DeviceInfo.dpToPx(getView<TextView>(R.id.agw).context, 130f)
            getView<ImageView>(R.id.s3).visibility = View.GONE
        }
    }

    /**
     * Shows the a1h record row and hides a_5 and lv. operation 0 reports selfCost and any other
     * value reports otherCost. The au5 title and the all label are chosen by both operation and
     * costType: for operation 0, costType 0 gives a66 and a62, and other costTypes give vv and vq;
     * for other operations, costType 0 gives a65 and a61, and other costTypes give vu and vp.
     */
    fun showRoomRecord(operation: Int, selfCost: Int, otherCost: Int, costType: Int) {
        getView<LinearLayout>(R.id.a1f).visibility = View.VISIBLE
        getView<RelativeLayout>(R.id.a_5).visibility = View.GONE
        getView<FrameLayout>(R.id.lv).visibility = View.GONE
        getView<LinearLayout>(R.id.a1h).visibility = View.VISIBLE
        if (operation == 0) {
            if (costType == 0) {
                getView<TextView>(R.id.au5).text = getAppString(R.string.a66)
            } else {
                getView<TextView>(R.id.au5).text = getAppString(R.string.vv)
            }
            // The cost is wrapped in parentheses after being formatted with string o3. This whole
            // piece is later found again by indexOf so it can be colored.
            val timeStr = StringBuilder().append('(')
                .append(getAppStringFormatted(R.string.o3, selfCost))
                .append(')')
                .toString()
            var spannableText: SpannableString
            if (costType == 0) {
                spannableText = SpannableString(getAppString(R.string.a62) + timeStr)
            } else {
                spannableText = SpannableString(getAppString(R.string.vq) + timeStr)
            }

            // indexOf returns the first match of timeStr, and the gray span runs from there to the
            // end of the text. For example, with a 4-character label and a 3-character timeStr,
            // the span covers indices 4 to 7, end excluded.
            spannableText.setSpanSafe(
                ForegroundColorSpan(Color.parseColor("#909090")), spannableText.indexOf(
                    timeStr
                ), spannableText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            getView<TextView>(R.id.all).text = spannableText
        } else {
            if (costType == 0) {
                getView<TextView>(R.id.au5).text = getAppString(R.string.a65)
            } else {
                getView<TextView>(R.id.au5).text = getAppString(R.string.vu)
            }

            val timeStr = StringBuilder().append('(')
                .append(getAppStringFormatted(R.string.o3, otherCost))
                .append(')')
                .toString()

            var spannableText: SpannableString
            if (costType == 0) {
                spannableText = SpannableString(getAppString(R.string.a61) + timeStr)
            } else {
                spannableText = SpannableString(getAppString(R.string.vp) + timeStr)
            }
            spannableText.setSpanSafe(
                ForegroundColorSpan(Color.parseColor("#909090")), spannableText.indexOf(
                    timeStr
                ), spannableText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            getView<TextView>(R.id.all).text = spannableText
        }
    }

    /**
     * Shows the a_e rate row and hides a_5 and lv. operation 0 uses the voice and audio prices
     * with titles a68 or vx; any other value uses the video prices with titles a67 or vw, where
     * roomType 0 picks the first title. When isSelf is true, the absolute Int value of
     * PriceScaleManager's price is formatted with a6f or a6e. Otherwise CallSettings' price is
     * formatted with a6f or a6e when roomType is 0, and with w8 or w7 for any other roomType.
     */
    fun showStatsTip(operation: Int, isSelf: Boolean, roomType: Int) {
        getView<LinearLayout>(R.id.a1f).visibility = View.VISIBLE
        getView<RelativeLayout>(R.id.a_e).visibility = View.VISIBLE
        getView<RelativeLayout>(R.id.a_5).visibility = View.GONE
        getView<FrameLayout>(R.id.lv).visibility = View.GONE

        if (operation == 0) {
            if (roomType == 0) {
                getView<TextView>(R.id.au4).text = getAppString(R.string.a68)
            } else {
                getView<TextView>(R.id.au4).text = getAppString(R.string.vx)
            }
            if (isSelf) {
                getView<TextView>(R.id.aqy).text =
                    getAppStringFormatted(
                        R.string.a6f,
                        abs(PriceScaleManager.instance.voicePrice.toInt())
                    )
            } else {
                if (roomType == 0) {
                    getView<TextView>(R.id.aqy).text =
                        getAppStringFormatted(
                            R.string.a6f,
                            CallSettings.getInstance().audioPrice
                        )
                } else {
                    getView<TextView>(R.id.aqy).text =
                        getAppStringFormatted(R.string.w8, CallSettings.getInstance().audioPrice)
                }
            }
        } else {
            if (roomType == 0) {
                getView<TextView>(R.id.au4).text = getAppString(R.string.a67)
            } else {
                getView<TextView>(R.id.au4).text = getAppString(R.string.vw)
            }
            if (isSelf) {
                getView<TextView>(R.id.aqy).text =
                    getAppStringFormatted(
                        R.string.a6e,
                        abs(PriceScaleManager.instance.videoPrice.toInt())
                    )
            } else {
                if (roomType == 0) {
                    getView<TextView>(R.id.aqy).text =
                        getAppStringFormatted(
                            R.string.a6e,
                            CallSettings.getInstance().videoPrice
                        )
                } else {
                    getView<TextView>(R.id.aqy).text =
                        getAppStringFormatted(R.string.w7, CallSettings.getInstance().videoPrice)
                }
            }
        }
        // Applied after every branch. agw is used only for its context, which is itemView's
        // context, so the cap is the screen width minus 130dp.
        getView<TextView>(R.id.aqy).maxWidth =
            DeviceInfo.getScreenWidth(getView<TextView>(R.id.agw).context) -
                DeviceInfo.dpToPx(getView<TextView>(R.id.agw).context, 130f)
    }

}
