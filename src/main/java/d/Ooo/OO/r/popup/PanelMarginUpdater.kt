/*
 * Runnable that places the host's guideLayout at the anchor's x with its bottom level with the
 * anchor's bottom. It lifts guideTextView a further 65.5 + 52 dp and sets the text's side margins
 * when the anchor's x passes one third of the screen width.
 */
package d.Ooo.OO.r.popup

import android.view.View
import android.widget.FrameLayout
import app.ui.widget.cell.metrics.ScreenMetrics
import app.core.main.util.common.MetricsUtils

/**
 * 根据锚点位置调整引导布局与提示文字的边距
 */
class PanelMarginUpdater(
    private val host: SecretPhotoGuiderPopup,
    private val location: IntArray,
    private val view: View
) : Runnable {
    override fun run() {
        val frameLayoutParams = host.guideLayout.getLayoutParams() as FrameLayout.LayoutParams
        // Example: content height 2000, location[1] 1500, view height 100 gives 400, putting the
        // layout's bottom at 1600.
        frameLayoutParams.bottomMargin = (host.getContentView().getHeight() - location[1]) - view.getHeight()
        frameLayoutParams.leftMargin = location[0]
        host.guideLayout.setLayoutParams(frameLayoutParams)
        val frameLayoutParams2 = host.guideTextView.getLayoutParams() as FrameLayout.LayoutParams
        // This is the same 400 px base plus 117.5 dp, so the text floats above the guide layout.
        frameLayoutParams2.bottomMargin = ((host.getContentView().getHeight() - location[1]) - view.getHeight()) + MetricsUtils.dpToPx(65.5f) + MetricsUtils.dpToPx(52.0f)
        // 锚点位于屏幕右侧三分之二区域时调整左右边距
        if (location[0] > ScreenMetrics.displayMetrics.widthPixels / 3) {
            frameLayoutParams2.leftMargin = MetricsUtils.dpIntToPx(54)
            frameLayoutParams2.rightMargin = MetricsUtils.dpIntToPx(18)
        }
        host.guideTextView.setLayoutParams(frameLayoutParams2)
    }
}
