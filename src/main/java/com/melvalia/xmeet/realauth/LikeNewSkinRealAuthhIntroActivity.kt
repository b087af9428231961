/*
 * Full-screen intro screen for real authentication. The back and continue buttons hand their
 * clicks to listener objects that receive this activity. The layout is adjusted once for the
 * status bar and for tall displays. The screen closes itself when any launched activity returns
 * RESULT_OK.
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
import app.ui.listener.IntroBackClickListener
import app.ui.listener.IntroGuideClickListener
import app.res2.ViewIds

class LikeNewSkinRealAuthhIntroActivity: BaseActivity() {
    var startTime = 0L


    override fun getLayoutId(): Int = com.funme.lite.R.layout.activity_real_auth_intro

    override fun isFullScreen(): Boolean {
        return true
    }

    override fun initListener() {
        super.initListener()
        findViewById<ImageView>(ViewIds.iv_back).setOnClickListener(IntroBackClickListener(this))
        findViewById<TextView>(ViewIds.tv_continue).setOnClickListener(IntroGuideClickListener(this))
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Adds a top margin equal to the status bar height to the top bar, since the screen is
        // full screen.
        findViewById<ConstraintLayout>(ViewIds.ll_top).setMargins(top = StatusBarUtils.getStatusBarHeight(this))

        val windowManager: WindowManager = BaseApplication.getAppContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // The height is in pixels. A 2400 px display gets a 64 dp bottom margin on the continue
        // button, while a 1920 px display keeps the layout's own margin.
        val height = windowManager.defaultDisplay.height
        if (height > 1920) {
            val layoutParams = findViewById<TextView>(ViewIds.tv_continue).layoutParams
            (layoutParams as ConstraintLayout.LayoutParams).bottomMargin = DeviceInfo.dpToPx(this, 64f)
            findViewById<TextView>(ViewIds.tv_continue).layoutParams = layoutParams
        }
    }

    override fun initData() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // -1 is RESULT_OK. The request code is not checked.
        if (resultCode == -1) {
            finish()
        }
    }
}
