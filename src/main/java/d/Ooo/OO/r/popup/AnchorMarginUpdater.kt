/*
 * Runnable that sets the bottom margin of the host popup's a2z layout from the anchor's position
 * and height.
 */
package d.Ooo.OO.r.popup

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.util.DeviceInfo
import com.funme.lite.R

/**
 * 根据锚点视图位置调整引导布局的底部边距
 */
class AnchorMarginUpdater(
    private val host: SecretPhotoGiftGuiderPopup,
    private val location: IntArray,
    private val anchorView: View
) : Runnable {
    override fun run() {
        val frameLayoutParams = host.getContentView()
            .findViewById<LinearLayout>(R.id.a2z)
            .getLayoutParams() as FrameLayout.LayoutParams
        // Example: content height 2000, location[1] 1500, anchor height 100, 4 dp = 12 px gives a
        // margin of 388. The layout's bottom then sits at 1612, 12 px below the anchor's bottom.
        // Before layout, heights read 0.
        frameLayoutParams.bottomMargin = (host.getContentView().getHeight() - location[1]) - anchorView.getHeight() - DeviceInfo.dpToPx(host.activity, 4f)
        host.getContentView()
            .findViewById<LinearLayout>(R.id.a2z).setLayoutParams(frameLayoutParams)
    }
}
