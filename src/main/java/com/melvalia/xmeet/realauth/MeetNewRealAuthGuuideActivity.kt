/*
 * Guide step before real authentication; the back and camera buttons are wired to listener
 * objects. onActivityResult chains two steps. First, request 103 returns a file path, which is
 * forwarded as "PATH" to MeetNewSkinRealAAuthActivity under request 102. Then, when that step
 * reports RESULT_OK, this screen passes RESULT_OK to its own caller and closes.
 */
package com.melvalia.xmeet.realauth

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.melvalia.xmeet.mvpframework.base.BaseApplication

import app.ui.base.BaseActivity
import app.util.DeviceInfo
import app.util.StatusBarUtils
import app.util.setMargins
import app.ui.listener.GuideBackClickListener
import app.ui.listener.GuideCameraClickListener
import app.core.feature.common.showToast
import app.res2.ViewIds

class MeetNewRealAuthGuuideActivity : BaseActivity() {

    var startTime = 0L
    /**
     * Path from the latest request-103 result. It is empty when none was returned.
     */
    var filePath = ""


    override fun getLayoutId(): Int = com.funme.lite.R.layout.activity_real_auth_guide

    override fun isFullScreen(): Boolean {
        return true
    }

    override fun initListener() {
        super.initListener()
        findViewById<ImageView>(ViewIds.iv_back).setOnClickListener(GuideBackClickListener(this))
        findViewById<TextView>(ViewIds.tv_camera).setOnClickListener(GuideCameraClickListener(this))
    }

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<ConstraintLayout>(ViewIds.ll_top).setMargins(top = StatusBarUtils.getStatusBarHeight(this))

        val windowManager: WindowManager = BaseApplication.getAppContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val height = windowManager.defaultDisplay.height
        // Same rule as the intro screen: above 1920 px of display height, the camera button's
        // bottom margin becomes 64 dp.
        if (height > 1920) {
            val layoutParams = findViewById<TextView>(ViewIds.tv_camera).layoutParams
            (layoutParams as ConstraintLayout.LayoutParams).bottomMargin = DeviceInfo.dpToPx(this, 64f)
            findViewById<TextView>(ViewIds.tv_camera).layoutParams = layoutParams
        }
    }

    override fun initData() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request 103 must come back with the custom code 200, not RESULT_OK (-1). Any other code
        // is ignored.
        if (requestCode == 103 && resultCode == 200) {
            filePath = data?.getStringExtra("data")?:""
            // A missing or empty "data" extra shows a retry toast and does not start the next
            // step.
            if (filePath.length > 0) {
                val intent = Intent(this, MeetNewSkinRealAAuthActivity::class.java)
                intent.putExtra("PATH", filePath)
                startActivityForResult(intent, 102)
            } else {
                showToast(getString(com.funme.lite.R.string.error_try_again))
            }
        } else if (requestCode == 102 && resultCode == -1) {
            setResult(-1)
            finish()
        }
    }
}
