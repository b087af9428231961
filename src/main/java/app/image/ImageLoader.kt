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

/**
 * Each loader returns early for a destroyed Activity. Width and height of -1 mean no size
 * override, and both must be set for either to apply.
 */
class ImageLoader {
    companion object {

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
            // A destroyed Activity's views are skipped silently, with no placeholder and no
            // callback.
            if (context is Activity && context.isDestroyed) {
                return
            }
            var request = RequestOptions()
                .diskCacheStrategy(if (isCache) DiskCacheStrategy.ALL else DiskCacheStrategy.NONE)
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
            System.currentTimeMillis()
            // Only String urls are checked, and the suffix match is case-sensitive. "a.GIF",
            // "a.gif?v=2" and Uri values all take the last branch.
            if (url is String && url.endsWith(".gif")) {
                Glide
                    .with(context)
                    .load(url)
                    .apply(request)
                    .into(imageView)
            } else if (url is String && url.endsWith(".mp4")) {
                // Videos ending in ".mp4" show the frame at 0 ms.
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
            // paddingPx is passed as the corner radius, and animate is passed as userCenterCrop.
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
            // The cache strategy is fixed here and has no caller override.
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

            // ImageViewTarget overwrites the view's scaleType: CENTER_CROP once loaded, CENTER
            // otherwise.
            Glide.with(context)
                .load(url)
                .dontAnimate()
                .centerCrop()
                .apply(requestOptions)
                .into(ImageViewTarget(imageView))
        }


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
            Glide
                .with(context)
                .load(url)
                .apply(request)
                .into(imageView)
        }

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
            val request = RequestOptions()
                .transform(BlurTransformation(radius, sampling))
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            if (w != -1 && h != -1) {
                request.override(w, h)
            }
            // A null imageView makes the call a no-op after the options are built.
            if (imageView != null) {
                Glide.with(context)
                    .load(url)
                    .apply(request)
                    .dontAnimate()
                    .into(imageView)
            }
        }


        /**
         * Every call refreshes the shared UserProfile and then returns the same fixed drawable.
         */
        @JvmStatic
        fun clearCacheAndGetPlaceholder(): Int {
            UserProfile.getInstance().refresh()
            return R.drawable.agr
        }
    }
}
