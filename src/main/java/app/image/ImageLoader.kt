package app.image

import android.app.Activity
import android.content.Context
import android.widget.ImageView
import androidx.annotation.DrawableRes
import app.friend.UserProfile
import app.util.dpIntToPx
import com.funme.lite.R
import d.OO.o.d_2
import d.OO.o.q.j_2
import d.OO.o.q.s.g_2
import d.OO.o.q.u.oO.a0
import d.OO.o.q.u.oO.e_2
import d.OO.o.u.b_2
import h.o.o.o.oo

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
            var request = b_2()
                .OoO(if (isCache) g_2.oo else g_2.O)
            placeholderRes?.let {
                request.k(it)
                    .Oo()
            }
            if (w != -1 && h != -1) {
                request.j(w, h)
            }
            if (animate) {
                request.OO()
            }
            System.currentTimeMillis()
            // Only String urls are checked, and the suffix match is case-sensitive. "a.GIF",
            // "a.gif?v=2" and Uri values all take the last branch.
            if (url is String && url.endsWith(".gif")) {
                d_2
                    .Oo(context)
                    .d(url)
                    .A_2(request)
                    .G(imageView)
            } else if (url is String && url.endsWith(".mp4")) {
                // Videos ending in ".mp4" show the frame at 0 ms.
                d_2
                    .Oo(context)
                    .d(url)
                    .OooO()
                    .A_2(request)
                    .b(0L)
                    .G(imageView)
            } else {
                d_2.Oo(context)
                    .c(url)
                    .OooO()
                    .A_2(request)
                    .G(imageView)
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
            var request = b_2().b(videoFrameMs)
                .p(a0.OO, 3)
            placeholderRes?.let {
                request.k(it)
                    .Oo()
            }
            if (w != -1 && h != -1) {
                request.j(w, h)
            }
            request.s(oo(radius, sampling))
            d_2
                .Oo(context)
                .c(url)
                .A_2(request)
                .G(imageView)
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
            val cacheStrategy = g_2.oo

            if (context is Activity && context.isDestroyed) {
                return
            }
            // With userCenterCrop, e_2 runs before the radius transformation, both inside j_2.
            // Otherwise only the radius transformation is applied.
            val requestOptions = if (userCenterCrop) {
                b_2()
                    .OoO(cacheStrategy)
                    .s(j_2(e_2(), d.OO.o.q.u.oO.w(radius)))
            } else {
                b_2()
                    .OoO(cacheStrategy)
                    .s(d.OO.o.q.u.oO.w(radius))
            }
            placeholderRes?.let {
                requestOptions.k(it)
            }

            // ImageViewTarget overwrites the view's scaleType: CENTER_CROP once loaded, CENTER
            // otherwise.
            d_2.Oo(context)
                .d(url)
                .OooO()
                .OO()
                .A_2(requestOptions)
                .E(ImageViewTarget(imageView))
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
            var request = b_2().b(videoFrameMs)
                .p(a0.OO, 3)
            placeholderRes?.let {
                request.k(it)
                    .Oo()
            }
            if (w != -1 && h != -1) {
                request.j(w, h)
            }
            if (animate) {
                request.OO()
            }
            d_2
                .Oo(context)
                .c(url)
                .A_2(request)
                .G(imageView)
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
            val request = b_2()
                .OoO(g_2.oo)
                .oOo()
            if (w != -1 && h != -1) {
                request.j(w, h)
            }
            d_2.Oo(context)
                .c(url)
                .OooO()
                .A_2(request)
                .G(imageView)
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
            val request = b_2()
                .u(oo(radius, sampling), true)
                .OoO(g_2.o_4)
            if (w != -1 && h != -1) {
                request.j(w, h)
            }
            // A null imageView makes the call a no-op after the options are built.
            if (imageView != null) {
                d_2.Oo(context)
                    .c(url)
                    .A_2(request)
                    .OooO()
                    .G(imageView)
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
