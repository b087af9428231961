/*
 * Shows the users passed in through the "type" and "list" extras, as sent by RecommendBoxFragment,
 * with a title giving their count. It hands both values to a RecommendFragment in container i7.
 */
package app.filter.listener

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.res2.ViewIds
import app.ui.base.BaseActivity
import app.util.DeviceInfo
import com.funme.lite.R
import com.melvalia.xmeet.bean.MeetUserShoowInfo

class UserListActivity : BaseActivity() {

    private var type: Int = 2
    private var userList: List<MeetUserShoowInfo> = emptyList()

    override fun isFullScreen(): Boolean {
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.cn
    }

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<FrameLayout>(ViewIds.appbar).apply {
            val layoutParams = layoutParams as ConstraintLayout.LayoutParams
            // The screen is full screen, so the app bar is pushed down by the status bar height.
            layoutParams.topMargin += DeviceInfo.getStatusBarHeight(this@UserListActivity)
            this.layoutParams = layoutParams
        }

        type = intent.getIntExtra("type", 2)
        // If the "list" extra is missing or of another type, the list is empty and the title shows
        // 0.
        userList = intent.getSerializableExtra("list") as? ArrayList<MeetUserShoowInfo> ?: emptyList()

        findViewById<ImageView>(ViewIds.iv_back).setOnClickListener(FinishClickListener(this))
        findViewById<TextView>(ViewIds.tv_user).apply {
            text = getString(R.string.jk, userList.size)
        }

        // A fragment already held by the manager, such as one restored after recreation, is reused
        // and only gets new values. A new fragment is added only when none exists, so two
        // fragments are never stacked.
        val existing = supportFragmentManager.findFragmentById(R.id.i7) as? RecommendFragment
        (existing ?: RecommendFragment()).apply {
            this.recommendType = this@UserListActivity.type
            this.recommendUsers = this@UserListActivity.userList
        }.let {
            if (existing == null) {
                supportFragmentManager.beginTransaction()
                    .add(R.id.i7, it).show(it).commit()
            }
        }

    }

    override fun initData() {

    }

}
