/*
 * Edits the recommendation filter: age range, distance, four switches and a rule toggle. The two
 * seek bars write straight into the local filter copy as they move. The switches change only their
 * views until Done copies their states in. On Done, the copy is compared with the shared filter,
 * merged into it, and stored as JSON in the database. An event is posted only if something
 * differed. Users who are neither VIP nor admin see reset defaults and disabled bars, and every
 * toggle tap opens the subscription screen instead.
 */
package com.melvalia.xmeet.recom.ui

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.funme.lite.R
import com.melvalia.xmeet.db.UsersDatabase
import com.melvalia.xmeet.setting.SettingItemLayout

import app.friend.UserProfile
import app.image.BitmapPoolHolder
import app.ui.base.BaseActivity
import app.util.PrefDelegate
import app.util.Logger2
import app.chat.callback.dispatchClickEvent
import app.chat.widget.ClickEventListener
import app.filter.model.RecommendFilterDefaults
import app.filter.listener.FilterLaunchAction
import app.filter.listener.FilterReopenAction
import app.data.db.UserRelated
import app.obf.core.util.ChatRoomMarker
import app.subscription.SubsManager2
import app.res2.ViewIds
import org.greenrobot.eventbus.EventBus

/**
 * A full-width sheet anchored to the bottom of the screen. It edits a clone of
 * RecommendFilterDefaults.filter and stores the result only when Done is pressed.
 */
class LikeRecommendFillterActivity : BaseActivity(), ClickEventListener {
    /**
     * Seek bar edits land here right away. Back discards them, because only Done merges this copy
     * into the shared filter.
     */
    private var filter = RecommendFilterDefaults.filter.clone()
    /**
     * Set only on Done, from the comparison made before the merge.
     */
    private var filterChanged = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // These window settings run before super.onCreate, because a window feature can only be
        // requested before the content view is set.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setGravity(Gravity.BOTTOM)
        window.decorView.setPadding(0, 0, 0, 0)
        val lp = window.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        window.attributes = lp
        super.onCreate(savedInstanceState)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_recommend_filter
    }

    /**
     * Every exit, Back or Done, plays the filter close animation.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.filter_close_enter, R.anim.filter_close_exit)
    }

    override fun initListener() {
        findViewById<TextView>(ViewIds.iv_back).setOnClickListener(this)
        findViewById<TextView>(ViewIds.iv_done).setOnClickListener(this)
        findViewById<SettingItemLayout>(ViewIds.item_post).setOnClickListener(this)
        findViewById<SettingItemLayout>(ViewIds.item_multi_photos).setOnClickListener(this)
        findViewById<SettingItemLayout>(ViewIds.item_verified).setOnClickListener(this)
        findViewById<SettingItemLayout>(ViewIds.item_vip).setOnClickListener(this)
        findViewById<ConstraintLayout>(ViewIds.item_filter_rule).setOnClickListener(this)

        // Dragging the age bar updates the filter and the label at once. For example, handles at
        // 25 and 40 show "25-40".
        findViewById<FunmeDoubbleSeekBar>(ViewIds.dsb_age).setListen(object:
            FunmeDoubbleSeekBar.RangeListener {
            override fun onRangeChanged(min: Int, max: Int) {
                filter.minAge = min
                filter.maxAge = max
                findViewById<TextView>(ViewIds.tv_age).text = "$min-$max"
            }
        })

        findViewById<FunmeSingleSeekBar>(ViewIds.dsb_distance).setListen(object :
            FunmeSingleSeekBar.SeekListener {
            override fun onProgressChanged(progress: Int) {
                filter.distance = progress
                // 159 is the top of the range set in initView and means "159 km or more"; a
                // progress of 80 shows "80km".
                if (progress == 159) {
                    findViewById<TextView>(ViewIds.tv_distance).text = "159km+"
                } else {
                    findViewById<TextView>(ViewIds.tv_distance).text = "${progress}km"
                }
            }

            override fun onStopTracking(progress: Int) {
            }
        })

    }

    override fun onClick(v: View) {
        dispatchClickEvent(this, v)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // For non-VIP users, the shared defaults are reset and the copy is taken again, so the
        // initial clone is dropped.
        if (!UserProfile.getInstance().isVIPOrAdmin) {
            RecommendFilterDefaults.resetDefaults()
            filter = RecommendFilterDefaults.filter.clone()
        }
        findViewById<SettingItemLayout>(ViewIds.item_multi_photos).setSwitchState(filter.morePhoto)
        findViewById<SettingItemLayout>(ViewIds.item_verified).setSwitchState(filter.antiDisturbance)
        findViewById<SettingItemLayout>(ViewIds.item_vip).setSwitchState(filter.subscribed)
        findViewById<SettingItemLayout>(ViewIds.item_post).setSwitchState(filter.hasMoment)
        // Selected means the limit is off. Done inverts this back into isLimit.
        findViewById<ImageView>(ViewIds.iv_rule_switch).setSelected(!filter.isLimit)
        // The age range is 18 to 100, and the two handles stay at least 4 apart.
        findViewById<FunmeDoubbleSeekBar>(ViewIds.dsb_age).minValue = 18
        findViewById<FunmeDoubbleSeekBar>(ViewIds.dsb_age).maxValue = 100
        findViewById<FunmeDoubbleSeekBar>(ViewIds.dsb_age).minGap = 4
        // A null minAge shows as 40 and a null maxAge as 100. The label below uses the same
        // fallbacks.
        findViewById<FunmeDoubbleSeekBar>(ViewIds.dsb_age)
            .lowValue = filter.minAge ?: 40
        findViewById<FunmeDoubbleSeekBar>(ViewIds.dsb_age)
            .highValue = filter.maxAge ?: 100
        findViewById<TextView>(ViewIds.tv_age).text = "${filter.minAge ?: 40}-${filter.maxAge ?: 100}"

        findViewById<FunmeSingleSeekBar>(ViewIds.dsb_distance).updateRange(
            1, 159, filter.distance ?: 159
        )
        // A null distance is treated as 159 and shown as "159km+".
        if ((filter.distance ?: 159) == 159) {
            findViewById<TextView>(ViewIds.tv_distance).text = "159km+"
        } else {
            findViewById<TextView>(ViewIds.tv_distance).text = "${filter.distance}km"
        }

        // Non-VIP users cannot slide; touching the bars opens the subscription flow instead
        if (!UserProfile.getInstance().isVIPOrAdmin) {
            // Disabled bars send taps to these action objects instead of moving. The age bar and
            // the distance bar use different action classes.
            findViewById<FunmeDoubbleSeekBar>(ViewIds.dsb_age).apply {
                enabled = false
                disabledClickListener = FilterLaunchAction(this@LikeRecommendFillterActivity)
            }

            findViewById<FunmeSingleSeekBar>(ViewIds.dsb_distance).apply{
                enabled = false
                disabledClickListener = FilterReopenAction(this@LikeRecommendFillterActivity)
            }
        }
        // Set to false on every show, once the views are filled.
        isFirstShowPage = false
    }

    /**
     * Read and written through PrefDelegate under "FunMe_ME_USER_FILTER_GENDER", defaulting to
     * true.
     */
    var isFirstShowPage: Boolean by PrefDelegate("FunMe_ME_USER_FILTER_GENDER", true)

    override fun initData() {
    }

    /**
     * Each click is identified by comparing the view with each known view in turn. Views that
     * match none are ignored.
     */
    override fun onClickEvent(v: View) {
        if (v == findViewById<TextView>(ViewIds.iv_back)) {
            finish()
        } else if (v == findViewById<TextView>(ViewIds.iv_done)) {
            // Switch states are read back from the views, because toggling changes only the views.
            // Age and distance are already in the filter from the bar listeners.
            filter.morePhoto = findViewById<SettingItemLayout>(ViewIds.item_multi_photos).switchState
            filter.antiDisturbance = findViewById<SettingItemLayout>(ViewIds.item_verified).switchState
            filter.subscribed = findViewById<SettingItemLayout>(ViewIds.item_vip).switchState
            filter.isLimit = !(findViewById<ImageView>(ViewIds.iv_rule_switch).isSelected)
            filter.hasMoment = findViewById<SettingItemLayout>(ViewIds.item_post).switchState

            // The comparison runs before upData(filter) changes the shared filter, so it reflects
            // whether the user edited anything on this visit.
            filterChanged = !RecommendFilterDefaults.filter.equal(filter)

            // After the merge, the whole shared filter is serialized, not just the local copy.
            RecommendFilterDefaults.filter.upData(filter)
            // The shared filter is stored as JSON under "keyRecommendFilterData". It is written on
            // every Done, whether or not anything changed.
            val toJson = BitmapPoolHolder.getPool().toJson(RecommendFilterDefaults.filter)
            // The JSON is inserted as a UserRelated key-value row through getGiftDao.
            UsersDatabase.getDatabase().getGiftDao().insert(
                UserRelated(
                    "keyRecommendFilterData",
                    toJson
                )
            )
            Logger2.log("user_info", "更新推荐好友设置成功")

            // ChatRoomMarker is posted only when the comparison found a change, so an unchanged
            // Done saves but notifies nobody.
            if (filterChanged) {
                EventBus.getDefault().post(ChatRoomMarker())
            }
            finish()
        } else if (v == findViewById<SettingItemLayout>(ViewIds.item_multi_photos)) {
            // VIP or admin users flip the switch. Others get the subscription screen with code 17,
            // and the switch stays as it was. The same rule applies to each toggle below.
            if (UserProfile.getInstance().isVIPOrAdmin) {
                findViewById<SettingItemLayout>(ViewIds.item_multi_photos).toggleSwitch()
            } else {
                SubsManager2.INSTANCE.openSubsActivity(this, 17)
            }
        } else if (v == findViewById<SettingItemLayout>(ViewIds.item_verified)) {
            if (UserProfile.getInstance().isVIPOrAdmin) {
                findViewById<SettingItemLayout>(ViewIds.item_verified).toggleSwitch()
            } else {
                SubsManager2.INSTANCE.openSubsActivity(this, 17)
            }
        } else if (v == findViewById<SettingItemLayout>(ViewIds.item_vip)) {
            if (UserProfile.getInstance().isVIPOrAdmin) {
                findViewById<SettingItemLayout>(ViewIds.item_vip).toggleSwitch()
            } else {
                SubsManager2.INSTANCE.openSubsActivity(this, 17)
            }
        } else if (v == findViewById<ConstraintLayout>(ViewIds.item_filter_rule)) {
            if (UserProfile.getInstance().isVIPOrAdmin) {
                findViewById<ImageView>(ViewIds.iv_rule_switch).setSelected(!findViewById<ImageView>(ViewIds.iv_rule_switch).isSelected)
            } else {
                SubsManager2.INSTANCE.openSubsActivity(this, 17)
            }
        } else if (v == findViewById<SettingItemLayout>(ViewIds.item_post)) {
            if (UserProfile.getInstance().isVIPOrAdmin) {
                findViewById<SettingItemLayout>(ViewIds.item_post).toggleSwitch()
            } else {
                SubsManager2.INSTANCE.openSubsActivity(this, 17)
            }
        }
    }

    companion object {

    }
}
