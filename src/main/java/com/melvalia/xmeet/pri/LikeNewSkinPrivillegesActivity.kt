/*
 * Shows the user's avatar, name and number above a list of subscription privileges, with buttons
 * to restore or manage a subscription. The privilege list is built in init, during construction,
 * and the inner adapter reads it directly. initView creates and attaches the
 * SubscriptionPresenter, so the presenter calls in initData and in the id text only reach it after
 * that. Status checks come from initData and from posted SubscriptionUpdate events; their result
 * arrives in onSubscriptionStatusLoaded, which refreshes the header. Purchase queries run from
 * initView, when the config allows it, and again after a return with request code 1000.
 */
package com.melvalia.xmeet.pri

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.account.AccountHelper
import app.billing.BillingClientImpl
import app.chat.callback.loadImage
import app.chat.callback.toImageUrl
import app.chat.callback.trackEvent
import org.greenrobot.eventbus.Subscribe as EventSubscribe
import app.friend.UserProfile
import app.obf.core.util.SubscriptionUpdate
import app.pay.PayManager
import app.privilege.BillingSkusListener
import app.privilege.LikeBackClickListener
import app.privilege.ManageSubsClickListener
import app.privilege.SubscriptionPresenter
import app.privilege.SubscriptionPresenterContract
import app.privilege.SubscriptionStatusView
import app.privilege.UpgradeClickListener
import app.res2.ViewIds
import app.subscription.SubsBannerBean
import app.subscription.SubscriptionUtilsKt.createFirstPlanItem
import app.subscription.SubscriptionUtilsKt.createFourthPlanItem
import app.subscription.SubscriptionUtilsKt.createSecondPlanItem
import app.subscription.SubscriptionUtilsKt.createThirdPlanItem
import d.Ooo.OO.track.BaseTrackData
import app.ui.base.BasePresenter
import app.ui.base.BasePresenterImpl
import app.ui.base.MvpActivity
import app.util.getAppString
import app.util.logInfo
import app.util.logInfoTagged
import com.funme.lite.R
import com.melvalia.xmeet.bean.FunSubscriptionSttatusResponse
import com.melvalia.xmeet.mvpframework.base.BaseApplication
import com.melvalia.xmeet.widget.FunNewMaxHeightRRecyclerView
import com.melvalia.xmeet.widget.imageview.FunmeAvatarImageView
import org.greenrobot.eventbus.ThreadMode

class LikeNewSkinPrivillegesActivity : MvpActivity(), SubscriptionStatusView {

    /**
     * Its order is the display order, and it holds 7 or 8 items depending on gender.
     */
    val privileges: MutableList<SubsBannerBean>
    @JvmField val subscriptionUrl: String = "https://play.google.com/store/account/subscriptions"
    /**
     * Null until initView creates it.
     */
    var adapter: PrivilegeAdapter? = null

    companion object {
        const val defaultFlag = 0
    }

    /**
     * 创建对应的presenter
     */
    override fun createPresenter(): BasePresenter<*>? {
        return SubscriptionPresenter()
    }

    /**
     * For a non-VIP profile the two subscription buttons are hidden; INVISIBLE keeps their layout
     * space. Otherwise "subs" purchases are queried, and BillingSkusListener receives the result.
     * The cast throws if the billing client is a different type.
     */
    fun querySubscriptions() {
        if (!UserProfile.getInstance().isSubscriptionVip) {
            findViewById<TextView>(ViewIds.tv_vip_cancel_subs).visibility = View.INVISIBLE
            findViewById<TextView>(ViewIds.tv_vip_restore_subs).visibility = View.INVISIBLE
        } else {
            (PayManager.getInstance2().billingClient as BillingClientImpl).queryPurchasesAsync(
                "subs", BillingSkusListener(this)
            )
        }
    }

    /**
     * If the presenter is null, the safe cast skips the check.
     */
    override fun initData() {
        //请求vip 状态信息
        (presenter as SubscriptionPresenterContract?)?.checkSubscription()
    }

    override fun initListener() {
        //返回按钮
        findViewById<ImageView>(ViewIds.btn_back).setOnClickListener(LikeBackClickListener(this))
        findViewById<TextView>(ViewIds.tv_vip_restore_subs)
            .setOnClickListener(UpgradeClickListener(this))
        findViewById<TextView>(ViewIds.tv_vip_cancel_subs).setOnClickListener(ManageSubsClickListener(
            this
        ))
    }

    override fun initView(savedInstanceState: Bundle?) {

        // The presenter is assigned here, and later presenter calls depend on it.
        presenter = createPresenter()
        (presenter as SubscriptionPresenter).attachView(this)

        //设置数据显示
        val params = findViewById<LinearLayout>(ViewIds.layout_content).layoutParams as ViewGroup.MarginLayoutParams
        findViewById<LinearLayout>(ViewIds.layout_content).layoutParams = params

        findViewById<TextView>(ViewIds.tv_title).text =
            this.resources.getString(R.string.aba)

        //头像信息
        findViewById<FunmeAvatarImageView>(ViewIds.iv_avatar).loadImage(
            UserProfile.getInstance().facadesPath.toImageUrl()
        )
        findViewById<TextView>(ViewIds.tv_name).text = UserProfile.getInstance().nickName

        //数据
        val recyclerView: FunNewMaxHeightRRecyclerView =
            findViewById<FunNewMaxHeightRRecyclerView>(ViewIds.recycler_view)
        // The adapter reads privileges, which is already complete because init ran at
        // construction.
        recyclerView.layoutManager = LinearLayoutManager(this)
        // 设置适配器
        adapter = PrivilegeAdapter()
        recyclerView.adapter = adapter

        // A null presenter gives the text "No.null" through Kotlin's string template.
        findViewById<TextView>(ViewIds.tv_vip_id).text =
            "No.${(presenter as SubscriptionPresenterContract?)?.getVipUserId()}"

        //埋点信息
        trackEvent(BaseTrackData().apply {
            operateCode = "f000_vip_privileges_display"
        })

        // The query is skipped only when the value is exactly "false"; any other value runs it.
        if (AccountHelper.instance.cancelSubsStore == "false") {
            logInfo(this, "initBillingClient:配置是关的")
        } else {
            querySubscriptions()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the request code is checked, not the result code.
        if (requestCode == 1000) {
            logInfo(this, "updateSubsState")
            querySubscriptions()
        }
    }

    /**
     * Runs on the main thread, because the status check it triggers leads to view updates.
     */
    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun updateSubscription(event: SubscriptionUpdate) {
        (presenter as SubscriptionPresenterContract?)?.checkSubscription()
    }

    // 特权的数据列表
    init {
        // This runs before onCreate, so strings come from the application context or getAppString
        // rather than from the activity.
        val context = BaseApplication.getInstance()
        val gender: Int = UserProfile.getInstance().getGender()


        // The order is three plan items, three fixed banners, the first plan item for gender 0
        // only, and then the last banner.
        privileges = ArrayList<SubsBannerBean>().apply {

            add(createFourthPlanItem())
            add(createThirdPlanItem())
            add(createSecondPlanItem())

            add(
                SubsBannerBean(
                    0x0F, getAppString(com.funme.lite.R.string.as6),
                    getAppString(com.funme.lite.R.string.as7),
                    0, 0, com.funme.lite.R.drawable.a0t
                )
            )
            add(
                SubsBannerBean(
                    0x012, getAppString(com.funme.lite.R.string.arr),
                    getAppString(com.funme.lite.R.string.as9),
                    0, 0, com.funme.lite.R.drawable.a5q
                )
            )
            add(
                SubsBannerBean(
                    22, context.resources.getString(R.string.axd),
                    context.resources.getString(R.string.axc),
                    0, 0, com.funme.lite.R.drawable.ab8
                )
            )
            // Gender is read once, so a later change does not alter the list.
            if (gender == 0) {
                add(createFirstPlanItem())
            }
            add(
                SubsBannerBean(
                    0x07, context.resources.getString(R.string.axh),
                    context.resources.getString(R.string.axg),
                    0, 0, com.funme.lite.R.drawable.ab_
                )
            )
        }
    }


    inner class PrivilegeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * 创建视图持有者
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Inflating with the parent and false gives the parent's layout params without
            // attaching the view, which RecyclerView requires.
            val view: View = LayoutInflater.from(this@LikeNewSkinPrivillegesActivity)
                .inflate(R.layout.jy, parent, false)
            return PrivilegeViewHolder(view)
        }

        /**
         * 绑定数据到视图
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The cast holds because onCreateViewHolder only builds PrivilegeViewHolder.
            val vh = holder as PrivilegeViewHolder
            val privilege: SubsBannerBean = privileges.get(position)

            vh.iconView.setImageResource(privilege.privilegesResId)
            vh.titleView.text = privilege.title
            vh.descView.text = privilege.description
        }

        /**
         * 获取数据项总数
         */
        override fun getItemCount(): Int {
            return privileges.size
        }
    }


    inner class PrivilegeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Child views are looked up once per holder, so binding does not search the tree.
         */
        val iconView: ImageView = itemView.findViewById<View>(R.id.x0) as ImageView
        val descView: TextView = itemView.findViewById<View>(R.id.aq0) as TextView
        val titleView: TextView = itemView.findViewById<View>(R.id.apz) as TextView

        init {
            val item = itemView.findViewById<View>(R.id.y9) as ImageView
        }
    }

    /**
     * 获取进入的活动布局
     */
    override fun getLayoutId(): Int {
        return R.layout.cg
    }

    /**
     * 是否使用 eventbus
     */
    override fun userEventBus(): Boolean {
        return true
    }

    /**
     * 会员状态查询， 一般对应的会员状态通知到对应的页面
     */
    override fun onSubscriptionStatusLoaded(result: FunSubscriptionSttatusResponse) {
        // The result is only logged; the header is refreshed from UserProfile.
        logInfoTagged(this@LikeNewSkinPrivillegesActivity, "vip", "vip status:$result")
        findViewById<FunmeAvatarImageView>(ViewIds.iv_avatar).loadImage(
            UserProfile.getInstance().facadesPath.toImageUrl()
        )
        findViewById<TextView>(ViewIds.tv_name).text = UserProfile.getInstance().nickName
    }
}
