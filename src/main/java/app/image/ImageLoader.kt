/*
 * Loads images, video frames and blurred, circular or rounded images into ImageViews through
 * Glide. Each companion loader first returns when the context is an Activity that is already
 * destroyed. It then builds a RequestOptions step by step (disk cache, placeholder, size override,
 * crop) and starts a Glide request bound to the context. Helper does the same work as instance
 * methods that take nullable arguments and return early on null. The $default functions take a bit
 * mask whose set bits select a parameter's default value, then forward to the Kotlin loaders. The
 * single helper object is reached through the companion's helper field.
 */
package app.image

import android.app.Activity
import android.content.Context
import android.widget.ImageView
import androidx.annotation.DrawableRes
import app.friend.UserProfile
import app.util.dpIntToPx
import com.funme.lite.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.VideoDecoder
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import jp.wasabeef.glide.transformations.BlurTransformation
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import app.chat.callback.RequestHelper

/**
 * Holds no state of its own; every loader lives in the companion or the nested types.
 */
class ImageLoader {
    /**
     * The loader as an instance ([helper]), with named options: width/height of -1 mean no size
     * override, a String url is completed with the cloud host unless needBaseUrl is false.
     */
    open class Helper {
        /**
         * Returns without loading when url or imageView is null. The placeholder also serves as
         * the error drawable, so a failed load keeps showing it. circleCrop and isCircle have the
         * same effect, and centerCrop is used when both are false.
         */
        fun load(
            context: Context,
            url: Any?,
            imageView: ImageView?,
            @DrawableRes placeholderRes: Int? = R.drawable.ab2,
            width: Int = -1,
            height: Int = -1,
            circleCrop: Boolean = false,
            skipCache: Boolean = false,
            crossFade: Boolean = true,
            isCircle: Boolean = false,
            needBaseUrl: Boolean = true,
        ) {
            if (url == null || imageView == null) return
            if (context is Activity && context.isDestroyed) return
            // Only a String goes through buildImageUrl; other sources, such as a Uri or File,
            // reach Glide unchanged.
            val source = if (needBaseUrl && url is String) RequestHelper.buildImageUrl(url) else url
            // skipCache=true turns off the disk cache completely; otherwise ALL caches both the
            // source data and the transformed result.
            val options = RequestOptions()
                .diskCacheStrategy(if (skipCache) DiskCacheStrategy.NONE else DiskCacheStrategy.ALL)
            placeholderRes?.let { options.placeholder(it).error(it) }
            // The override needs both sizes: width 200 with height -1 sets no override, so Glide
            // sizes the image from the view.
            if (width != -1 && height != -1) options.override(width, height)
            if (circleCrop || isCircle) options.circleCrop() else options.centerCrop()
            var request = Glide.with(context).load(source).apply(options)
            // Cross-fade is on by default; passing false shows the image at once.
            if (crossFade) request = request.transition(DrawableTransitionOptions.withCrossFade())
            request.into(imageView)
        }

        /**
         * Short form for Activities: the path goes to Glide as it is, without buildImageUrl. Every
         * other option keeps its default: the ab2 placeholder, centerCrop, cross-fade and disk
         * cache ALL.
         */
        fun load(act: Activity, path: String?, target: ImageView?) = load(act, path, target, needBaseUrl = false)

        /**
         * Shows the frame at frameTimeMicros, in Glide's microsecond unit, with no placeholder and
         * no cross-fade, unlike load.
         */
        fun loadVideoFrame(
            context: Context,
            videoUrl: Any?,
            imageView: ImageView?,
            width: Int = -1,
            height: Int = -1,
            circleCrop: Boolean = false,
            skipCache: Boolean = false,
            frameTimeMicros: Long = 0L,
        ) {
            if (videoUrl == null || imageView == null) return
            if (context is Activity && context.isDestroyed) return
            val options = RequestOptions().frame(frameTimeMicros)
                .diskCacheStrategy(if (skipCache) DiskCacheStrategy.NONE else DiskCacheStrategy.ALL)
            if (width != -1 && height != -1) options.override(width, height)
            if (circleCrop) options.circleCrop() else options.centerCrop()
            Glide.with(context).load(videoUrl).apply(options).into(imageView)
        }

        /**
         * Forwards with no size override and no placeholder, reordering the two blur values
         * because the companion takes radius before sampling. A null imageView is passed on, and
         * the companion then starts no request.
         */
        fun loadBlurred(context: Context, url: Any?, imageView: ImageView?, blurSampling: Int = 1, blurRadius: Int = 20) {
            if (url == null) return
            ImageLoader.loadBlurred(context, url, imageView, -1, -1, null, blurRadius, blurSampling)
        }

        /**
         * Returns on a null url or view, then forwards with no placeholder and no size override,
         * passing the frame time on as videoFrameMs.
         */
        fun loadBlurredVideoFrame(
            context: Context,
            videoUrl: Any?,
            imageView: ImageView?,
            frameTimeMicros: Long = 0L,
            blurSampling: Int = 1,
            blurRadius: Int = 20,
        ) {
            if (videoUrl == null || imageView == null) return
            ImageLoader.loadBlurredVideoFrame(context, videoUrl, imageView, null, -1, -1, frameTimeMicros, blurRadius, blurSampling)
        }

        /**
         * The radius defaults to 5 dp converted by dpIntToPx. The companion call keeps its own
         * defaults, the ab2 placeholder and animate=true, so CenterCrop runs before the rounding.
         */
        fun loadRoundedWithDefaults(context: Context, url: String?, imageView: ImageView, radius: Int = dpIntToPx(5)) {
            if (url == null) return
            ImageLoader.loadRoundedWithDefaults(context, url, imageView, radius)
        }

        /**
         * Delegates to the companion, which refreshes UserProfile and returns the agr drawable id.
         */
        fun clearCacheAndGetPlaceholder(): Int = ImageLoader.clearCacheAndGetPlaceholder()

        companion object {
            /**
             * Java form of [ImageLoader.load] through a helper: the bits of mask (8, 16, 32, 64,
             * 128) mark placeholderRes, w, h, animate and isCache as left at their defaults.
             */
            @JvmStatic
            fun load(
                helper: Helper, context: Context, url: Any?, imageView: ImageView?, placeholderRes: Int?,
                w: Int, h: Int, animate: Boolean, isCache: Boolean, mask: Int,
            ) {
                // Both url and imageView are checked here because the companion's load takes
                // neither as null. Example: mask 56 (8+16+32) gives the ab2 placeholder and no
                // size override, while animate and isCache keep the values passed in.
                if (url == null || imageView == null) return
                ImageLoader.load(
                    context, url, imageView,
                    if (mask and 8 != 0) R.drawable.ab2 else placeholderRes,
                    if (mask and 16 != 0) -1 else w,
                    if (mask and 32 != 0) -1 else h,
                    if (mask and 64 != 0) true else animate,
                    if (mask and 128 != 0) true else isCache,
                )
            }

            // Same behaviour as load just above, under the $default name.
            @JvmStatic
            fun `load$default`(
                helper: Helper, context: Context, url: Any?, imageView: ImageView?, placeholderRes: Int?,
                w: Int, h: Int, animate: Boolean, isCache: Boolean, mask: Int,
            ) = load(helper, context, url, imageView, placeholderRes, w, h, animate, isCache, mask)

            /**
             * Java form of a rounded load through a helper, with the arguments of [load]: the
             * corners get the default radius; only the placeholder (mask bit 8) is honoured.
             */
            @JvmStatic
            fun `loadRound$default`(
                helper: Helper, context: Context, url: String?, imageView: ImageView?, placeholderRes: Int?,
                w: Int, h: Int, animate: Boolean, isCache: Boolean, mask: Int,
            ) {
                // Returns on a null url or view. The forwarded call leaves animate at its default
                // of true, so CenterCrop runs before the corners are rounded.
                if (url == null || imageView == null) return
                ImageLoader.loadRoundedWithDefaults(
                    context, url, imageView, dpIntToPx(5),
                    if (mask and 8 != 0) R.drawable.ab2 else placeholderRes,
                )
            }
        }
    }

    /**
     * The helper, with the Java forms of the class's loaders that callers reach through it; each
     * mask marks the parameters left at their defaults, as on the loaders of [Companion].
     */
    object ImageLoaderHelper : Helper() {
        /**
         * Forwards with the companion in place of the helper, so the mask bits mean what they mean
         * on the companion's loadImage$default.
         */
        @JvmStatic
        fun `loadImage$default`(
            helper: Helper, context: Context, url: Any?, imageView: ImageView?, placeholderRes: Int?,
            width: Int, height: Int, circleCrop: Boolean, skipCache: Boolean, mask: Int,
        ) = ImageLoader.`loadImage$default`(ImageLoader.Companion, context, url, imageView, placeholderRes, width, height, circleCrop, skipCache, mask)

        /**
         * Forwards unchanged to the companion's loadBlurred$default. There, bits 8 and 16 clear
         * the size and bit 32 drops the placeholder.
         */
        @JvmStatic
        fun `loadBlurred$default`(
            helper: Helper, context: Context, url: Any, imageView: ImageView?, w: Int, h: Int,
            placeholderRes: Int?, radius: Int, sampling: Int, mask: Int,
        ) = ImageLoader.`loadBlurred$default`(ImageLoader.Companion, context, url, imageView, w, h, placeholderRes, radius, sampling, mask)

        /**
         * Bits 8 to 256 select, in order, the ab2 placeholder, no width, no height, frame 0,
         * radius 20 and sampling 1. For example, mask 448 (64+128+256) keeps the given placeholder
         * and size but uses frame 0, radius 20 and sampling 1.
         */
        @JvmStatic
        fun `loadBlurredVideoFrame$default`(
            helper: Helper, context: Context, url: Any, imageView: ImageView, placeholderRes: Int?, w: Int, h: Int,
            videoFrameMs: Long, radius: Int, sampling: Int, mask: Int,
        ) = ImageLoader.loadBlurredVideoFrame(
            context, url, imageView,
            if (mask and 8 != 0) R.drawable.ab2 else placeholderRes,
            if (mask and 16 != 0) -1 else w,
            if (mask and 32 != 0) -1 else h,
            if (mask and 64 != 0) 0L else videoFrameMs,
            if (mask and 128 != 0) 20 else radius,
            if (mask and 256 != 0) 1 else sampling,
        )
    }

    companion object {
        /**
         * The one ImageLoaderHelper object, exposed as a plain static field for Java callers;
         * loadImage also goes through it.
         */
        @JvmField
        val helper: ImageLoaderHelper = ImageLoaderHelper

        /**
         * Picks the request by the url's ending. A String ending in .gif is loaded without
         * dontAnimate, so an animated GIF can play. One ending in .mp4 shows the frame at time 0.
         * Anything else, including every non-String source, is loaded with animations off. The
         * check is case-sensitive, so a url ending in .GIF takes the last branch.
         */
        @JvmOverloads
        @JvmStatic
        fun load(
            context: Context,
            url: Any,
            imageView: ImageView,
            @DrawableRes placeholderRes: Int? = R.drawable.ab2,
            w: Int = -1,
            h: Int = -1,
            animate: Boolean = true,
            isCache: Boolean = true,
        ) {
            if (context is Activity && context.isDestroyed) {
                return
            }
            // isCache=false turns off the disk cache for source and result alike.
            var request = RequestOptions()
                .diskCacheStrategy(if (isCache) DiskCacheStrategy.ALL else DiskCacheStrategy.NONE)
            // centerInside is set on the whole request, not only on the placeholder, so it also
            // shapes the loaded image whenever a placeholder is given.
            placeholderRes?.let {
                request.placeholder(it)
                    .centerInside()
            }
            if (w != -1 && h != -1) {
                request.override(w, h)
            }
            // animate only decides whether centerCrop is added; set after centerInside, it is the
            // transformation that takes effect.
            if (animate) {
                request.centerCrop()
            }
            System.currentTimeMillis()
            if (url is String && url.endsWith(".gif")) {
                Glide
                    .with(context)
                    .load(url)
                    .apply(request)
                    .into(imageView)
            } else if (url is String && url.endsWith(".mp4")) {
                Glide
                    .with(context)
                    .load(url)
                    .dontAnimate()
                    .apply(request)
                    .frame(0L)
                    .into(imageView)
            } else {
                Glide.with(context)
                    .load(url)
                    .dontAnimate()
                    .apply(request)
                    .into(imageView)
            }
        }


        /**
         * Decodes one video frame, chosen through frame(), and blurs it with BlurTransformation
         * using radius and sampling. No disk strategy is set, so Glide's default applies. The blur
         * is set after any centerInside from the placeholder step and replaces it.
         */
        @JvmStatic
        fun loadBlurredVideoFrame(
            context: Context,
            url: Any,
            imageView: ImageView,
            @DrawableRes placeholderRes: Int? = R.drawable.ab2,
            w: Int = -1,
            h: Int = -1,
            videoFrameMs: Long = 0L,
            radius: Int = 20,
            sampling: Int = 1,
        ) {
            if (context is Activity && context.isDestroyed) {
                return
            }
            var request = RequestOptions().frame(videoFrameMs)
                .set(VideoDecoder.FRAME_OPTION, 3)
            placeholderRes?.let {
                request.placeholder(it)
                    .centerInside()
            }
            if (w != -1 && h != -1) {
                request.override(w, h)
            }
            request.transform(BlurTransformation(radius, sampling))
            Glide
                .with(context)
                .load(url)
                .apply(request)
                .into(imageView)
        }

        /**
         * 圆角图片
         *
         * @param url
         * @param imageView
         *
         * @param placeholderRes 占位图
         * @param animate
         */
        @JvmOverloads
        @JvmStatic
        fun loadRoundedWithDefaults(
            context: Context,
            url: String,
            imageView: ImageView,
            paddingPx: Int = dpIntToPx(5),
            @DrawableRes placeholderRes: Int? = R.drawable.ab2,
            animate: Boolean = true,
        ) {
            // animate is passed on as userCenterCrop, so the default of true crops before
            // rounding.
            Companion.loadRoundedCenterCrop(
                context,
                url,
                imageView, paddingPx, placeholderRes, animate
            )
        }

        /**
         * 设置圆角图片
         */
        @JvmStatic
        fun loadRoundedCenterCrop(
            context: Context,
            url: String,
            imageView: ImageView,
            radius: Int,
            @DrawableRes placeholderRes: Int?,
            userCenterCrop: Boolean,
        ) {
            // Rounded loads always cache with ALL; callers have no way to change it.
            val cacheStrategy = DiskCacheStrategy.ALL

            if (context is Activity && context.isDestroyed) {
                return
            }
            // With userCenterCrop, CenterCrop runs before the radius transformation, both inside
            // MultiTransformation.
            // Otherwise only the radius transformation is applied.
            val requestOptions = if (userCenterCrop) {
                RequestOptions()
                    .diskCacheStrategy(cacheStrategy)
                    .transform(MultiTransformation(CenterCrop(), com.bumptech.glide.load.resource.bitmap.RoundedCorners(radius)))
            } else {
                RequestOptions()
                    .diskCacheStrategy(cacheStrategy)
                    .transform(com.bumptech.glide.load.resource.bitmap.RoundedCorners(radius))
            }
            placeholderRes?.let {
                requestOptions.placeholder(it)
            }

            // The result goes to ImageViewTarget, which sets CENTER_CROP on the view for the image
            // and CENTER for the placeholder, error and cleared states.
            Glide.with(context)
                .load(url)
                .dontAnimate()
                .centerCrop()
                .apply(requestOptions)
                .into(ImageViewTarget(imageView))
        }


        /**
         * isCache has no default, so Kotlin callers must name it. When it is true, Glide's default
         * disk strategy is kept rather than ALL.
         */
        @JvmOverloads
        @JvmStatic
        fun loadVideoFrame(
            context: Context,
            url: Any,
            imageView: ImageView,
            @DrawableRes placeholderRes: Int? = R.drawable.ab2,
            w: Int = -1,
            h: Int = -1,
            animate: Boolean = true,
            isCache: Boolean,
            videoFrameMs: Long = 0L,
        ) {
            if (context is Activity && context.isDestroyed) {
                return
            }
            var request = RequestOptions().frame(videoFrameMs)
                .set(VideoDecoder.FRAME_OPTION, 3)
            placeholderRes?.let {
                request.placeholder(it)
                    .centerInside()
            }
            if (w != -1 && h != -1) {
                request.override(w, h)
            }
            if (animate) {
                request.centerCrop()
            }
            if (!isCache) {
                request.diskCacheStrategy(DiskCacheStrategy.NONE)
            }
            Glide
                .with(context)
                .load(url)
                .apply(request)
                .into(imageView)
        }

        /**
         * Crops to a circle and caches with ALL. placeholderRes has no default, so callers pass
         * null when they want no placeholder.
         */
        @JvmStatic
        fun loadCircle(
            context: Context,
            url: Any,
            imageView: ImageView,
            w: Int = -1,
            h: Int = -1,
            @DrawableRes placeholderRes: Int?,
        ) {
            if (context is Activity && context.isDestroyed) {
                return
            }
            val request = RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .circleCrop()
            placeholderRes?.let {
                request.placeholder(it)
            }
            if (w != -1 && h != -1) {
                request.override(w, h)
            }
            Glide.with(context)
                .load(url)
                .dontAnimate()
                .apply(request)
                .into(imageView)
        }

        @JvmOverloads
        @JvmStatic
        fun loadBlurred(
            context: Context,
            url: Any, imageView: ImageView?,
            w: Int = -1,
            h: Int = -1,
            @DrawableRes placeholderRes: Int?,
            radius: Int = 20,
            sampling: Int = 1,
        ) {
            if (context is Activity && context.isDestroyed) {
                return
            }
            // AUTOMATIC lets Glide choose what to cache from where the data came from.
            val request = RequestOptions()
                .transform(BlurTransformation(radius, sampling))
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            placeholderRes?.let {
                request.placeholder(it)
            }
            if (w != -1 && h != -1) {
                request.override(w, h)
            }
            // With a null view the options built above are simply dropped and no request starts.
            if (imageView != null) {
                Glide.with(context)
                    .load(url)
                    .apply(request)
                    .dontAnimate()
                    .into(imageView)
            }
        }


        /** [Helper.load] called on the class, with the same named options. */
        @JvmStatic
        fun loadImage(
            context: Context,
            url: Any?,
            imageView: ImageView?,
            @DrawableRes placeholderRes: Int? = R.drawable.ab2,
            width: Int = -1,
            height: Int = -1,
            circleCrop: Boolean = false,
            skipCache: Boolean = false,
        ) = helper.load(context, url, imageView, placeholderRes, width, height, circleCrop, skipCache)

        /**
         * Java form of [loadImage]: the bits of mask (8, 16, 32, 64, 128) mark placeholderRes,
         * width, height, circleCrop and skipCache as left at their defaults.
         */
        @JvmStatic
        fun `loadImage$default`(
            companion: Companion, context: Context, url: Any?, imageView: ImageView?, placeholderRes: Int?,
            width: Int, height: Int, circleCrop: Boolean, skipCache: Boolean, mask: Int,
        ) = loadImage(
            context, url, imageView,
            if (mask and 8 != 0) R.drawable.ab2 else placeholderRes,
            if (mask and 16 != 0) -1 else width,
            if (mask and 32 != 0) -1 else height,
            if (mask and 64 != 0) false else circleCrop,
            if (mask and 128 != 0) false else skipCache,
        )

        /**
         * Java forms of [load] (through the class or its helper), [loadBlurred] and [loadCircle]:
         * the bits of mask (8, 16, 32, ...) mark the parameters after the image view, in order,
         * as left at their defaults.
         */
        fun `load$default`(
            companion: Companion, context: Context, url: Any, imageView: ImageView, placeholderRes: Int?,
            w: Int, h: Int, animate: Boolean, isCache: Boolean, mask: Int,
        ) = load(
            context, url, imageView,
            if (mask and 8 != 0) R.drawable.ab2 else placeholderRes,
            if (mask and 16 != 0) -1 else w,
            if (mask and 32 != 0) -1 else h,
            if (mask and 64 != 0) true else animate,
            if (mask and 128 != 0) true else isCache,
        )

        /**
         * Overload that takes a helper; it forwards to the companion form, so both read the mask
         * the same way.
         */
        fun `load$default`(
            helper: Helper, context: Context, url: Any, imageView: ImageView, placeholderRes: Int?,
            w: Int, h: Int, animate: Boolean, isCache: Boolean, mask: Int,
        ) = `load$default`(Companion, context, url, imageView, placeholderRes, w, h, animate, isCache, mask)

        /**
         * The mask bits follow this function's parameter order, width first: bit 8 clears w, 16
         * clears h, 32 drops the placeholder, and 64 and 128 restore radius 20 and sampling 1.
         * Example: mask 24 gives no size override but keeps the placeholder, radius and sampling.
         */
        fun `loadBlurred$default`(
            companion: Companion, context: Context, url: Any, imageView: ImageView?, w: Int, h: Int,
            placeholderRes: Int?, radius: Int, sampling: Int, mask: Int,
        ) = loadBlurred(
            context, url, imageView,
            if (mask and 8 != 0) -1 else w,
            if (mask and 16 != 0) -1 else h,
            if (mask and 32 != 0) null else placeholderRes,
            if (mask and 64 != 0) 20 else radius,
            if (mask and 128 != 0) 1 else sampling,
        )

        /**
         * Takes the companion and a mask before the usual arguments: bit 8 clears w, 16 clears h
         * and 32 drops the placeholder. For example, mask 32 loads at the given size with no
         * placeholder.
         */
        fun loadCircle(
            companion: Companion, context: Context, url: Any, imageView: ImageView, w: Int, h: Int,
            placeholderRes: Int?, mask: Int,
        ) = loadCircle(
            context, url, imageView,
            if (mask and 8 != 0) -1 else w,
            if (mask and 16 != 0) -1 else h,
            if (mask and 32 != 0) null else placeholderRes,
        )

        /**
         * Calls refresh on the UserProfile singleton, then returns the agr drawable id for the
         * caller to show.
         */
        @JvmStatic
        fun clearCacheAndGetPlaceholder(): Int {
            UserProfile.getInstance().refresh()
            return R.drawable.agr
        }
    }
}
