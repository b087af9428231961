/*
 * Runnable that moves the host popup's a5h layout to the anchor, setting the left margin to the
 * anchor's x and the bottom margin without any dp offset.
 */
package d.Ooo.OO.r.popup

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.funme.lite.R

/**
 * 根据锚点位置调整引导布局的底部与左边距
 */
class PopupWindowMarginUpdater(
    private val host: AgoreGuidePopup,
    private val location: IntArray,
    private val view: View
) : Runnable {
    override fun run() {
        val frameLayoutParams = host.getContentView()
            .findViewById<LinearLayout>(R.id.a5h)
            .getLayoutParams() as FrameLayout.LayoutParams
        // Example: content height 2000, location[1] 1500, view height 100 gives 400, so the
        // layout's bottom lines up with the anchor's bottom at 1600.
        frameLayoutParams.bottomMargin = (host.getContentView().getHeight() - location[1]) - view.getHeight()
        frameLayoutParams.leftMargin = location[0]
        host.getContentView()
            .findViewById<LinearLayout>(R.id.a5h).setLayoutParams(frameLayoutParams)
    }
}
