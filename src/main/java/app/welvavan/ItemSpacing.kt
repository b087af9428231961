package app.welvavan

import com.funme.lite.R
import com.melvalia.xmeet.mvpframework.base.BaseApplication

/**
 * The gaps of the recommend list (OffsetItemDecoration), in pixels: above every item, and below a
 * user card. Read once from the dimens, on first use.
 */
object ItemSpacing {
    @JvmField
    val top: Int = BaseApplication.context.resources.getDimensionPixelSize(R.dimen.recommend_item_spacing_top)

    @JvmField
    val bottom: Int = BaseApplication.context.resources.getDimensionPixelSize(R.dimen.recommend_item_spacing_bottom)
}
