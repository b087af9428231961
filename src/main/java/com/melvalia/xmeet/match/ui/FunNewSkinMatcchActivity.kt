/*
 * This activity hosts a MatchFragment from its layout and handles returns from other activities.
 * For three result codes it resyncs the fragment adapter's position and, 500 ms later, runs a
 * MatchActionRunnable on the main thread. It also observes the dialog queue, draws under a
 * transparent status bar on API 23 and above, and blocks all touches while the fragment shows its
 * shaking guide. matchFragment is lateinit and only set in initView, so touch dispatch and reentry
 * need initView to have run first.
 */
package com.melvalia.xmeet.match.ui

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import app.dialog.manager.DialogManager
import app.match.list.DialogObserver
import app.match.list.MatchActionRunnable
import app.ui.base.BaseActivity
import app.util.logInfo
import com.funme.lite.R

class FunNewSkinMatcchActivity : BaseActivity() {
    lateinit var matchFragment: MatchFragment

    companion object {
        const val initialIndex = 0

    }
    override fun getLayoutId(): Int = R.layout.bx
    override fun initView(savedInstanceState: Bundle?) {
        // The cast throws if the fragment with id p3 is missing or is not a MatchFragment.
        matchFragment =
            supportFragmentManager.findFragmentById(R.id.p3) as MatchFragment
    }

    override fun onActivityReenter(resultCode: Int, data: Intent?) {
        // Only these three result codes with non-null data are handled; every other return goes
        // straight to the superclass.
        if ((resultCode == 16777213 || resultCode == 16777214 || resultCode == 16777215) && data != null) {
            // A missing extra yields index 0.
            val index = data.getIntExtra("CURRENT_ITEM_INDEX", 0)
            logInfo(this, "返回的index:" + index)
            // pendingPosition is assigned before notifyDataSetChanged, so the rebind started here
            // can read the new index.
            matchFragment.adapter.pendingPosition = index
            matchFragment.adapter.notifyDataSetChanged()
            // mainHandler is a property initializer, so it already exists here; the runnable gets
            // the result code, this activity and the data.
            mainHandler.postDelayed(
                MatchActionRunnable(
                    resultCode,
                    this,
                    data
                ), 500
            )
        }
        super.onActivityReenter(resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR needs API 23, hence the guard; or-ing keeps the flags
        // already set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.decorView.systemUiVisibility =
                window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            window.statusBarColor = Color.TRANSPARENT
        }
    }

    override fun initData() {

        // The observer is tied to this activity's lifecycle, so it stops receiving once the
        // activity is destroyed.
        DialogManager.queueLiveData.observe(this, DialogObserver(this))
    }


    val mainHandler: Handler = Handler(Looper.getMainLooper())

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Returning true consumes the event, so no view in the window receives touches while the
        // guide is shown.
        if (matchFragment.isShakingGuideShown) {
            return true
        }
        return super.dispatchTouchEvent(ev)
    }
}
