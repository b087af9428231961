/*
 * Runnable that sets the bottom margin of the host popup's a5h layout from the anchor's position
 * and height, offset by 4 dp.
 */
package d.Ooo.OO.r.popup

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.util.DeviceInfo
import com.funme.lite.R

/**
 * 根据锚点位置调整引导布局的底部边距
 */
class PopupMarginUpdater(
    private val host: AgoreGuideSimplePopup,
    private val location: IntArray,
    private val view: View
) : Runnable {
    override fun run() {
        val frameLayoutParams = host.getContentView()
            .findViewById<LinearLayout>(R.id.a5h)
            .getLayoutParams() as FrameLayout.LayoutParams
        // Example: content height 2000, location[1] 1500, view height 100, 4 dp = 12 px gives 388,
        // so the layout's bottom sits 12 px below the anchor's bottom.
        frameLayoutParams.bottomMargin = (host.getContentView().getHeight() - location[1]) - view.getHeight() - DeviceInfo.dpToPx(host.activity, 4f)
        host.getContentView()
            .findViewById<LinearLayout>(R.id.a5h).setLayoutParams(frameLayoutParams)
    }
}
