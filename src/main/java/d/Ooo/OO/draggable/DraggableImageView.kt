/*
 * Shows one image in a zoomable photo view that can be dragged down to shrink, fade and dismiss,
 * loading a thumbnail and then the original through Glide. Position, size, scale and alpha live in
 * an attached DraggableZoomCore. The touch handlers here and the update listeners in this package
 * write those values and then call its apply methods. enterWithAnimator needs imageParams to be
 * set first, and checks Glide's disk cache to decide whether the progress bar should show.
 * currentUrl is shared by the load paths, so loadImage can skip a repeated request and drop late
 * results.
 */
package d.Ooo.OO.draggable

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.disklrucache.DiskLruCache
import com.bumptech.glide.load.engine.cache.SafeKeyGenerator
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.melvalia.xmeet.imageviewer.core.photoview.LikuPhotoView

import app.res2.ViewIds
import app.chat.callback.RequestHelper
import app.friend.UserProfile
import app.main.module.log.util.logInfoTagged
import app.imageviewer.ScreenMetrics
import app.main.module.imageviewer.core.model.ImageItem
import app.main.module.imageviewer.core.loader.ImageLoader
import d.Ooo.OO.track.BaseTrackData
import app.common.view.CommonHelpers

import java.io.File

import kotlin.math.absoluteValue

class DraggableImageView(context: Context) : FrameLayout(context) {

    /**
     * Views found by findViewCached, keyed by id, so repeated lookups skip the hierarchy search.
     */
    private val viewCache = mutableMapOf<Int, View>()

    /**
     * enterWithAnimator dereferences this with !!, so it must be set before that call.
     */
    @JvmField
    var imageParams: ImageItem? = null

    /**
     * While null, drags neither shrink nor animate and the enter animation is skipped.
     */
    @JvmField
    var zoomCore: DraggableZoomCore? = null

    val TAG: String = DraggableImageView::class.java.simpleName

    /**
     * URL of the latest Glide request; loadImage ignores a repeat of it and drops results for any
     * other URL.
     */
    var currentUrl: String = ""

    /**
     * 滑动时的拖拽距离的监听
     */
    interface ActionListener {
        fun onDragOffset(offset : Int)

        fun onDragReleased()
    }

    var actionListener : ActionListener? = null

    private var enterAnimation = true

    /**
     * Width-to-height ratio below which a loaded image is cropped rather than fitted; the default
     * 1 crops every image taller than wide.
     */
    var aspectThreshold = 1F

    /**
     * Relays the zoom core's drag callbacks to actionListener; they are dropped while it is null.
     */
    var zoomListener: DraggableZoomCore.ZoomListener = object : DraggableZoomCore.ZoomListener{
        override fun onDragOffset(offset: Int) {
            actionListener?.onDragOffset(offset)
        }

        override fun onDragReleased() {
            actionListener?.onDragReleased()
        }
    }

    val scaleTypeListener = object : DraggableZoomCore.ScaleTypeListener{
        override fun onScaleTypeReset() {
            findViewCached<LikuPhotoView>(ViewIds.mDraggableImageViewPhotoView).scaleType = ImageView.ScaleType.CENTER_CROP
        }
    }

    companion object{
        const val MODE_NONE = 0
        /**
         * 进入效果
         * @param view DraggableImageView
         * @param isEnterAnim 是否有进场动画
         * @param loadThumb 是否先加载缩略图
         */
        fun enterWithAnimator(view : DraggableImageView, isEnterAnim : Boolean, loadThumb : Boolean){
            // Runs in the given view's scope. A finishing or destroyed activity returns before any
            // load.
            view.apply {
                //予防异常
                if(context is AppCompatActivity && (context as AppCompatActivity).isDestroyed){
                    return
                }
                if(context is AppCompatActivity && (context as AppCompatActivity).isFinishing){
                    return
                }
                // A fixed drawable, fitted, stays until a loaded image replaces it.
                findViewCached<LikuPhotoView>(ViewIds.mDraggableImageViewPhotoView).scaleType = ImageView.ScaleType.FIT_CENTER
                findViewCached<LikuPhotoView>(ViewIds.mDraggableImageViewPhotoView).setImageResource(com.funme.lite.R.drawable.ao7)
                val thumbImg = imageParams!!.thumbUrl
                val originImg = imageParams!!.originUrl
                // 原图是否已存在于 Glide 磁盘缓存
                var isCache = true
                // Looks up the URL's Glide safe key in the image_manager_disk_cache directory, and
                // counts it as cached only if the entry's file exists. The cache is closed in
                // finally, and any exception or an empty URL counts as not cached.
                if (originImg.isNotEmpty()) {
                    try {
                        val safeKey = SafeKeyGenerator().getSafeKey(GlideUrl(originImg))
                        val diskCache = DiskLruCache.open(File(view.context.cacheDir, "image_manager_disk_cache"), 1, 1, 262144000L)
                        val cacheValue = try { diskCache.get(safeKey) } finally { diskCache.close() }
                        if (cacheValue == null || !cacheValue.getFile(0).exists()) {
                            isCache = false
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        isCache = false
                    }
                } else {
                    isCache = false
                }
                // isCache passes through, but only the original URL can show the progress bar.
                if(loadThumb){
                    loadImage(thumbImg, isCache)
                }

                if(loadThumb && isEnterAnim){
                    zoomCore?.let { core ->
                        // 原图加载监听
                        val callback = BuyDialog(view, originImg, isCache)
                        // 进场动画
                        if (core.imageRect.isValid()) {
                            // At the end of the animation the width goes from imageRect.width to
                            // initialWidth and the height to viewHeight. For example, a 300-wide
                            // rect with initialWidth 1080 gives 780, so halfway the width is 690.
                            val animatorValX = core.offsetX - MODE_NONE
                            val animatorValY = core.offsetY - core.startY
                            val targetWidth = core.initialWidth - core.imageRect.width
                            val targetHeight = core.viewHeight - core.imageRect.height
                            Log.d(core.logTag, "enterWithAnimator : dx:$animatorValX  dy:$animatorValY  dWidth : $targetWidth xss dHeight:$targetHeight")
                            // The float animator runs from 0 to 1 over animationDuration.
                            // EnterAnimationListener gets the callback built from the original URL
                            // and the cache flag. With no core or an invalid rect, only the
                            // thumbnail is requested.
                            ValueAnimator.ofFloat(0f,1f).apply {
                                duration = core.animationDuration
                                addUpdateListener(
                                    TranslateFadeUpdateListener(
                                        core,
                                        animatorValX,
                                        animatorValY,
                                        targetWidth,
                                        targetHeight
                                    )
                                )
                                addListener(
                                    EnterAnimationListener(
                                        core,
                                        callback
                                    )
                                )
                                start()
                            }
                        }
                    }
                }else{
                    // Otherwise the original loads at once and the core snaps to full size with
                    // zero offsets.
                    loadImage(originImg, isCache)
                    if(enterAnimation){
                        zoomCore?.let { core->
                            core.currentWidth = core.initialWidth
                            core.currentHeight = core.initialHeight
                            core.offsetX = 0f
                            core.offsetY = 0f
                            core.startY = 0f
                            core.applyTransform()
                        }
                    }
                }
            }
        }

    }


    init {
        // Inflating into this view lets the ids used with findViewCached resolve among its
        // children.
        LayoutInflater.from(context).inflate(com.funme.lite.R.layout.pi, this)
        this.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        findViewCached<LikuPhotoView>(ViewIds.mDraggableImageViewPhotoView).setOnClickListener (PictureClickListener(this))

        findViewCached<TextView>(ViewIds.mDraggableImageViewViewOriginImage).setOnClickListener(OriginImageClickListener(this))
        findViewCached<ProgressBar>(ViewIds.mDraggableImageViewViewOProgressBar).indeterminateDrawable.setColorFilter(Color.parseColor("#ebebeb"), PorterDuff.Mode.MULTIPLY)
        setOnClickListener(UserSession(this))
    }

    private fun setViewOriginImageBtnVisible(visible : Boolean){
        findViewCached<TextView>(ViewIds.mDraggableImageViewViewOriginImage).visibility =
            if (visible) View.VISIBLE else View.GONE
    }

    /**
     * 设置图片并且计算比例
     */
    fun setImageParams(image: ImageItem) {
        // Clearing currentUrl lets the next loadImage run even for a URL loaded before. The
        // thumbnail's measured ratio goes into imageRect.scale, and the follow-up is posted to the
        // main thread.
        imageParams = image
        currentUrl = ""

        ImageLoader.measureImage(context, image.thumbUrl){
                isCache : Boolean, ratio : Float, _ : Boolean ->
            imageParams?.imageRect?.scale = ratio
            post(GiftCache(this@DraggableImageView, ratio, image, isCache))
        }
    }

    fun loadImage(url: String, isCache: Boolean) {
        // These checks run before currentUrl changes, so a skipped call leaves it as it was.
        if (url == currentUrl || context is Activity && (context as Activity).isFinishing) {
            return
        }

        if(context is Activity && (context as Activity).isDestroyed){
            return
        }

        // Setting this before the request makes any earlier request's result stale.
        currentUrl = url

        // The progress bar shows only for an original that the disk-cache check missed; success or
        // failure hides it.
        if(url == imageParams?.originUrl && !isCache){
            findViewCached<ProgressBar>(ViewIds.mDraggableImageViewViewOProgressBar).visibility = View.VISIBLE
        }
        val requestOptions = RequestOptions().priority(Priority.HIGH) as RequestOptions
        Glide.with(context).load(url).apply(requestOptions).into(object : SimpleTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                // For example, a slow thumbnail that arrives after the original was requested is
                // ignored.
                if (url != currentUrl) return
                val isGif = resource is GifDrawable
                findViewCached<ProgressBar>(ViewIds.mDraggableImageViewViewOProgressBar).visibility = View.GONE
                // For example, 1080x1920 gives 0.5625, below the default 1, so CENTER_CROP;
                // 1920x1080 gives 1.78, so FIT_CENTER.
                val ratio: Float =  (resource.intrinsicWidth) * 1.0f/ resource.intrinsicHeight
                val scaleType = if (ratio < aspectThreshold) ImageView.ScaleType.CENTER_CROP else ImageView.ScaleType.FIT_CENTER
                // A gif loads again straight into the photo view, since drawing it to a bitmap
                // would keep only one still frame.
                if (isGif) {
                    if (ratio < aspectThreshold){
                        findViewCached<LikuPhotoView>(ViewIds.mDraggableImageViewPhotoView).scaleType = ImageView.ScaleType.CENTER_INSIDE
                    }
                    Glide.with(context).load(url).into(findViewCached<LikuPhotoView>(ViewIds.mDraggableImageViewPhotoView))
                } else {
                    findViewCached<LikuPhotoView>(ViewIds.mDraggableImageViewPhotoView).scaleType = scaleType
                    (findViewCached<LikuPhotoView>(ViewIds.mDraggableImageViewPhotoView) as ImageView).let { view ->
                        val ratio = (resource.intrinsicWidth) * 1.0f / resource.intrinsicHeight
                        // The width is the intrinsic width, capped by this view's width, or by the
                        // screen width while width is still 0, and then by the screen width. The
                        // height keeps the ratio.
                        val screenWidth = ScreenMetrics.getScreenWidth()
                        val width = if (this@DraggableImageView.width != 0) {
                            if (resource.intrinsicWidth > this@DraggableImageView.width) this@DraggableImageView.width else resource.intrinsicWidth
                        } else if (resource.intrinsicWidth > screenWidth) screenWidth else resource.intrinsicWidth
                        val bpWidth = if(width > screenWidth) screenWidth else width
                        val bpHeight = bpWidth * 1.0f / ratio
                        logInfoTagged(this@DraggableImageView, TAG, "bpWidth : $bpWidth  bpHeight : ${bpHeight.toInt()}")
                        // For example, a 2000x4000 image in a 1080-wide view becomes 1080x2160 in
                        // ARGB_8888. A ratio of 0.2 at width 1080 gives 5400 rows, over 4000, so
                        // it uses RGB_565 at half the bytes per pixel. The drawable is drawn into
                        // a bitmap taken from Glide's pool.
                        val bitmap = Glide.get(context).bitmapPool.get(bpWidth, bpHeight.toInt(),
                            if( bpHeight.toInt() > 4000) Bitmap.Config.RGB_565 else Bitmap.Config.ARGB_8888
                        )
                        val canvas = Canvas(bitmap)
                        resource.setBounds(0, 0, bpWidth, bpHeight.toInt())
                        resource.draw(canvas)
                        view.setImageBitmap(bitmap)
                    }
                }
                if (url == imageParams?.originUrl) {
                    findViewCached<TextView>(ViewIds.mDraggableImageViewViewOriginImage).visibility = View.GONE
                }

                val trackData = BaseTrackData().apply {
                    operateCode = "t000_post_oripic_suc"
                    statisticsObj = CommonHelpers.valueOfPlus(UserProfile, 1)
                }
                // Success is tracked only for the original; the failure path below tracks
                // whichever URL failed.
                if (url == imageParams?.originUrl) RequestHelper.track(trackData)
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                findViewCached<ProgressBar>(ViewIds.mDraggableImageViewViewOProgressBar).visibility = View.GONE
                val trackData = BaseTrackData().apply {
                    operateCode = "t000_post_oripic_failed"
                    statisticsObj = CommonHelpers.valueOfPlus(UserProfile, 1)
                }
                RequestHelper.track(trackData)
            }
        })
    }

    /**
     * The checks run in order and each one ends the decision. While the core animates, the parent
     * may intercept. While zoomed, the parent is barred so the photo view keeps its gestures.
     * While the display rect's top is above the view, or while the original is loading, the parent
     * may intercept.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        var intercept = super.onInterceptTouchEvent(ev)
        zoomCore?.let { zoom ->
            if (zoom.isAnimating) {
                parent.requestDisallowInterceptTouchEvent(false)
                return false
            }
        }
        // 非原比例状态,禁止父容器拦截父容器的点击事件
        if ((findViewCached<LikuPhotoView>(ViewIds.mDraggableImageViewPhotoView)).scale != 1f) {
            parent.requestDisallowInterceptTouchEvent(true)
            return false
        }

        // 缩放后下拉图片到顶部的时候，直接让父视图处理事件
        val matrix = findViewCached<LikuPhotoView>(ViewIds.mDraggableImageViewPhotoView).attacher.getDrawMatrix()
        val info = findViewCached<LikuPhotoView>(ViewIds.mDraggableImageViewPhotoView).attacher.getDisplayRect(matrix)
        if (info != null) {
            if (info.top < 0) {
                parent.requestDisallowInterceptTouchEvent(false)
                return false
            }
        }

        // 原图加载时, 允许父容器拦截事件
        if (findViewCached<ProgressBar>(ViewIds.mDraggableImageViewViewOProgressBar).visibility == View.VISIBLE) {
            parent.requestDisallowInterceptTouchEvent(false)
            return false
        }
        // A single-pointer move that is more horizontal than vertical at scale 1 is left to the
        // parent. A downward move, or any move once shrunk, is taken here. For example, dx 30 and
        // dy 10 is not taken; dx 5 and dy 20 is taken.
        intercept = zoomCore?.let { zoom ->
            when (ev.action) {
                MotionEvent.ACTION_UP -> Log.d(zoom.logTag, "ACTION_UP...")
                MotionEvent.ACTION_DOWN -> {
                    Log.d(zoom.logTag, "onInterceptTouchEvent  ACTION_DOWN")
                    zoom.touchStartX = ev.x
                    zoom.touchStartY = ev.y
                }
                MotionEvent.ACTION_MOVE -> {
                    if (ev.pointerCount == 1) {
                        val deltaX = ev.x - zoom.touchStartX
                        val deltaY = ev.y - zoom.touchStartY
                        //  没有下拉时不拦截横滑事件...
                        if (deltaX.absoluteValue > deltaY.absoluteValue && zoom.scaleY == 1f) {
                            Log.d(zoom.logTag, "没有下拉时不拦截横滑事件...")
                            return@let false
                        }
                        if (deltaY > 0 || zoom.scaleY < 1f) {
                            return@let true
                        }
                    }
                }
            }
            Log.d(zoom.logTag, "DraggableZoomCore onInterceptTouchEvent  intercept : $intercept")
            intercept
        } ?: false

        // Barring the parent keeps the rest of the drag flowing to onTouchEvent.
        if (intercept) {
            parent.requestDisallowInterceptTouchEvent(true)
            return true
        }
        parent.requestDisallowInterceptTouchEvent(false)
        return false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        zoomCore?.let {zoom: DraggableZoomCore ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    Log.d(zoom.logTag, "onTouchEvent  ACTION_DOWN")
                    zoom.touchStartX = event.x
                    zoom.touchStartY = event.y

                }
                MotionEvent.ACTION_UP -> {
                    // A release with scaleY below 0.85 dismisses, and any other shrink restores. A
                    // drag that ends above its start also restores.
                    if (event.pointerCount == 1) {
                        if (zoom.scaleY != 1f) {
                            if (zoom.scaleY < 0.85) {
                                // 下拉关闭
                                zoom.dismiss(true)
                            } else {
                                // 还原
                                zoom.restoreImage()
                            }
                        }

                        if (zoom.offsetY < zoom.startY) {
                            zoom.restoreImage()
                        }
                    }
                }
                MotionEvent.ACTION_MOVE -> {
                    // Zero start coordinates are treated as unset, so the first move becomes the
                    // start point.
                    if (zoom.touchStartX == 0f && zoom.touchStartY == 0f) {
                        zoom.touchStartX = event.x
                        zoom.touchStartY = event.y
                    }

                    // The percent is the downward drag over dragRange, clamped to 0..1. The scale
                    // is 1 minus the percent, kept between minScale and 1. For example, with
                    // dragRange 1000 a 300 drag gives scale 0.7 and alpha 178. An upward drag
                    // moves the image without shrinking it.
                    var percent = (event.y - zoom.touchStartY) / zoom.dragRange
                    if (percent > 1.0f) {
                        percent = 1.0f
                    }
                    if (percent < 0) {
                        percent = 0.0f
                    }
                    zoom.offsetY = zoom.startY + (event.y - zoom.touchStartY)
                    zoom.offsetX = event.x - zoom.touchStartX
                    val transformation = 1 - percent
                    zoom.scaleX = transformation
                    zoom.scaleY = transformation
                    // 最小缩放比例
                    if (transformation <= zoom.minScale) {
                        zoom.scaleX = zoom.minScale
                    }
                    if (transformation <= zoom.minScale) {
                        zoom.scaleY = zoom.minScale
                    }

                    if (zoom.scaleX > 1) {
                        zoom.scaleX = 1f
                    }
                    if (zoom.scaleY > 1) {
                        zoom.scaleY = 1f
                    }

                    // Size is the initial size times the scale, truncated to whole pixels.
                    zoom.currentWidth = (zoom.initialWidth * zoom.scaleX).toInt()
                    zoom.currentHeight = (zoom.initialHeight * zoom.scaleY).toInt()

                    // 滑动距离越大，透明度越小。值区间为(0,255)
                    zoom.alpha = (255 - 255 * percent).toInt()
                    zoom.applyScale()
                }
                else -> {
                }

            }
        }

        return super.onTouchEvent(event)
    }

    /**
     * Does nothing while animating. A zoomed photo animates back to scale 1 first. Only at scale 1
     * is the core reset and dismiss(false) called.
     */
    fun resetZoom() {
        if (zoomCore?.isAnimating == true) {
            return
        }

        findViewCached<ProgressBar>(ViewIds.mDraggableImageViewViewOProgressBar).visibility = View.GONE
        if (findViewCached<LikuPhotoView>(ViewIds.mDraggableImageViewPhotoView).scale != 1f) {
            findViewCached<LikuPhotoView>(ViewIds.mDraggableImageViewPhotoView).attacher.setScale(1f, true)
        } else {
            zoomCore?.resetState()
            zoomCore?.dismiss(false)
        }

    }


    @Suppress("UNCHECKED_CAST")
    fun <T: View> findViewCached(id: Int): T {
        // Only views that are found get cached, so a missing id is searched again on each call.
        // The cast is unchecked, so a wrong type fails where the caller uses the result.
        return (viewCache[id] ?: run {
            val view = findViewById<View>(id)
            if (view != null) {
                viewCache[id] = view
            }
            view
        }) as T
    }
}
