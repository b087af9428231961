/*
 * Shows one user's moment feed by hosting a MomentSquareFragment, and drives the shared
 * MomentAutoPlayManager video player through the activity lifecycle. start() packs nickname,
 * target user id and an official id into the intent, and initView reads them back to set the title
 * and configure the fragment. The fragment is tagged "UserMoment" so that after recreation the
 * restored instance is found again instead of a second one being added. onPause releases the
 * player, onResume restarts the attached card's video only on Wi-Fi, and onDestroy checks the
 * attached holder and clears the player.
 */
package com.melvalia.xmeet.square.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.funme.lite.R
import com.melvalia.xmeet.bean.MeetMomeent
import app.ui.base.BaseActivity
import app.moment.filter.MomentAutoPlayManager
import app.moment.model.CommonViewHolder
import app.moment.ui.MomentSquareFragment
import app.likedetail.anim.BackClickListener
import app.res2.ViewIds
import app.util.Logger2

class FunNewSkinUserMomenntSquareActivity: BaseActivity() {
    /**
     * Set in initView, either from the fragment restored under the "UserMoment" tag or from a
     * newly created one.
     */
    lateinit var momentFragment: MomentSquareFragment

    override fun getLayoutId(): Int {
        return R.layout.d3
    }

    override fun initView(savedInstanceState: Bundle?) {
        val targetUserId = intent.getIntExtra("TARGET_USER_ID", 0)
        val targetUserNickName = intent.getStringExtra("USER_NICKNAME") ?: ""
        var officialUserId = intent.getIntExtra("OFFICIAL_USER_ID",-1)

        var substrName: String
        // Truncation applies only when an official id was passed: a 12-character nickname with id
        // 5 becomes its first 9 characters plus "...", while the same name with id -1 stays whole.
        if(targetUserNickName.length > 9 && officialUserId != -1){
            substrName = targetUserNickName.substring(0,9) + "..."
        }else {
            substrName = targetUserNickName.substring(0)
        }

        findViewById<TextView>(ViewIds.tv_title).text = getString(R.string.aon,substrName)

        // After recreation the FragmentManager has already restored the fragment, so it is looked
        // up by tag and its tabType and pageNumber are set again rather than added a second time.
        if (savedInstanceState != null) {
            val momentFragment = supportFragmentManager.findFragmentByTag("UserMoment") as MomentSquareFragment?
            if (momentFragment != null) {
                this.momentFragment = momentFragment
                momentFragment!!.tabType = 1
                momentFragment!!.pageNumber = targetUserId
            }
        }
        if (savedInstanceState == null) {
            val fragmentTransaction = supportFragmentManager.beginTransaction()
            if (!::momentFragment.isInitialized) {
                momentFragment = MomentSquareFragment()
                momentFragment!!.tabType = 1
                momentFragment!!.pageNumber = targetUserId
                // Reads the same extra as the truncation check above, but with a default of 0
                // instead of -1.
                momentFragment!!.targetPage = intent.getIntExtra("OFFICIAL_USER_ID", 0)
            }
            fragmentTransaction.add(R.id.p1, momentFragment!!, "UserMoment")
            fragmentTransaction.commit()
        }
    }

    override fun initData() {

    }

    override fun initListener() {
        val mBackimageview: ImageView = findViewById<ImageView>(ViewIds.iv_back)
        mBackimageview.setOnClickListener(BackClickListener(this))
    }

    companion object {
        /**
         * target_page is stored under the "OFFICIAL_USER_ID" key, so it both enables nickname
         * truncation and becomes the fragment's targetPage.
         */
        fun start(context: Context, targetUserId: Int, nickname: String,target_page:Int) {
            val intent = Intent(context, FunNewSkinUserMomenntSquareActivity::class.java)
            intent.putExtra("USER_NICKNAME", nickname)
            intent.putExtra("TARGET_USER_ID", targetUserId)
            intent.putExtra("OFFICIAL_USER_ID", target_page)

            context.startActivity(intent)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger2.log("moment_video", "onDestroy 个人动态")
        MomentAutoPlayManager.checkAttachedHolder()
        // Clears the player after the attached holder has been checked.
        MomentAutoPlayManager.player = null
    }


    override fun onPause() {
        super.onPause()

        Logger2.log("moment_video", "onPause 个人动态")//释放播放器
        // The safe call does nothing when no player exists.
        MomentAutoPlayManager.player?.release()
    }

    override fun onResume() {
        super.onResume()
        Logger2.log("moment_video", "生命周期onResume 个人动态")
        //判断WIFI
        //播放视频
        if(MomentAutoPlayManager.isWifiConnected()) {

            // Nothing is resumed when there is no attached card or its reference returns null.
            var currentHolder: CommonViewHolder? = MomentAutoPlayManager.attachedHolder?.get()
            if (currentHolder == null) return

            // Assumes the card's tag holds its MeetMomeent.
            val data = currentHolder.tag as MeetMomeent
            // A card with no video, or one marked isListPlay, is handed back to
            // checkAttachedHolder instead of being played here.
            if (data.video == null || data.isListPlay) {
                MomentAutoPlayManager.checkAttachedHolder()
                return
            } else {
                //播放当前卡片视频
                MomentAutoPlayManager.player?.playMoment(
                    data.video!!,
                    data.momentId.toString(),
                    data.userId,
                    "5.用户个人动态列表"
                )
                MomentAutoPlayManager.player?.start()
            }
        }
    }

}
