/*
 * Shows the outcome of a single redeem request, filling the screen from a MeetRedeemDetailResponse
 * that the presenter delivers through showDetail. start packs the redeem id and flags into the
 * Intent, and initData reads them back and asks the presenter to load the detail. showDetail picks
 * the layout and tip text from response.state, then hands off to bindResult. bindResult shows
 * either the review block (type 0) or the state block, charge line and a RecyclerView of account
 * rows. The upper-cased RedeemManager.instance.nickname drives the country-specific text in both
 * bindResult and bankInfoLazy.
 */
package com.melvalia.xmeet.box.redeem

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.NotificationManagerCompat
import androidx.core.graphics.toColorInt
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melvalia.xmeet.bean.MeetRedeemDetailResponse
import com.melvalia.xmeet.box.bank.LikeNewBankAccouuntActivity
import com.funme.lite.R

import app.res2.ViewIds
import app.ui.base.BasePresenter
import app.ui.base.BasePresenterImpl
import app.ui.base.BaseView
import app.ui.base.MvpActivity
import app.ui.dialog3.CommonDialog
import app.ui.dialog4.PermissionHelper
import app.redeem.RedeemManager
import app.client.main.redeem.contract.RedeemDetailPresenter
import app.client.main.redeem.contract.RedeemDetailView
import app.redeem.ui.InfoListAdapter
import app.redeem.ui.RedeemDividerDecoration
import app.redeem.listener.BackClickListener
import app.redeem.listener.CloseClickListener
import app.redeem.listener.OpenUrlClickListener
import app.redeem.listener.RedeemResultPresenter
import app.redeem.listener.ReloadClickListener
import app.redeem.listener.ResultPointObserver
import app.redeem.listener.RetryClickListener
import app.chat.callback.reportTrack
import app.image.InviteStatCache
import app.friend.UserProfile
import app.util.DeviceInfo
import app.util.setSpanSafe
import d.Ooo.OO.track.BaseTrackData

import java.io.File
import java.util.Date
import kotlin.math.abs

class FunNewSkinMyRedeemmResultActivity : MvpActivity(), RedeemDetailView {

    /**
     * Filled from the LOCAL_SIGN extra in initData; bindResult uses it only to decide whether the
     * cached sign.png may replace the server sign_url.
     */
    private var localSign: Boolean = false
    /**
     * Built once, on its first read in bindResult, from the upper-cased nickname. Example: "ph"
     * becomes "PH" and yields CountryInfo("PH", "PHP", …). "GB" and "UK" both use GBP. Any code
     * not listed falls back to the same US/USD values as "US".
     */
    private val bankInfoLazy by lazy {
        when (RedeemManager.instance.nickname.uppercase()) {
            "CA" -> {
                LikeNewBankAccouuntActivity.CountryInfo("CA", "CAD", getString(R.string.ai9))
            }

            "GB" -> {
                LikeNewBankAccouuntActivity.CountryInfo("GB", "GBP", getString(R.string.aic))
            }
            "UK" -> {
                LikeNewBankAccouuntActivity.CountryInfo("UK", "GBP", getString(R.string.aic))
            }
            "US" -> {
                LikeNewBankAccouuntActivity.CountryInfo("US", "USD", getString(R.string.ai9))
            }
            "PH" -> {
                LikeNewBankAccouuntActivity.CountryInfo("PH", "PHP", getString(R.string.ai_))
            }
            else -> {
                LikeNewBankAccouuntActivity.CountryInfo("US", "USD", getString(R.string.ai9))
            }
        }
    }

    companion object {
        /**
         * The extra keys written here must match the ones initData reads. When omitted,
         * isLocalSign defaults to false and isBalanceReset to true.
         */
        fun start(context: Context,redeemId:Int,isLocalSign:Boolean = false,isBalanceReset:Boolean=true) {
            val i = Intent(context, FunNewSkinMyRedeemmResultActivity::class.java)
            i.putExtra("REDEEM_DETAIL_ID",redeemId)
            i.putExtra("BACK_TO_BALANCE",isBalanceReset)
            i.putExtra("LOCAL_SIGN",isLocalSign)
            context.startActivity(i)
        }
    }

    override fun getLayoutId() = R.layout.cs

    override fun initData(){
        // A missing extra yields 0, which is still passed to loadDetail.
        val detailId = intent.getIntExtra("REDEEM_DETAIL_ID",0)
        val backToBalance = intent.getBooleanExtra("BACK_TO_BALANCE",true)
        localSign = intent.getBooleanExtra("LOCAL_SIGN",false)
        (presenter as RedeemDetailPresenter?)?.loadDetail(detailId)
        // Observing with this activity as LifecycleOwner ties the observer to the activity's
        // lifecycle.
        InviteStatCache.inviteResponseLiveData.observe(this, ResultPointObserver(this))

        // The check ignores case, so "DE", "de" and "DEU" all show "199"; every other country
        // shows "100".
        val country1 = UserProfile.instance.country2.lowercase()
        if (!TextUtils.equals(country1, "de") && !TextUtils.equals(UserProfile.instance.country2.lowercase(), "deu")) {
            findViewById<TextView>(ViewIds.tv_point_receive).text = getString(R.string.ayj, "100")
        }else{
            findViewById<TextView>(ViewIds.tv_point_receive).text = getString(R.string.ayj, "199")
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // initData casts this presenter, so it relies on the presenter being assigned and attached
        // here first.
        presenter = createPresenter()
        (presenter as BasePresenter<BaseView>).attachView(this)
        findViewById<ImageView>(ViewIds.iv_back).visibility = View.VISIBLE
    }

    /**
     * These are the default handlers. showDetail replaces the back and OK handlers when state is
     * 0.
     */
    override fun initListener() {
        super.initListener()
        findViewById<ImageView>(ViewIds.iv_back).setOnClickListener(CloseClickListener(this))
        findViewById<Button>(ViewIds.btn_ok).setOnClickListener(BackClickListener(this))
        findViewById<FrameLayout>(ViewIds.fl_point_receive).setOnClickListener(OpenUrlClickListener(this))
    }

    override fun createPresenter(): BasePresenter<*> {
        return RedeemResultPresenter()
    }

    /**
     * If notifications are already enabled, the screen simply goes back. Otherwise a dialog offers
     * the settings page. The OK path opens settings and reports "t000_cash_redeem_openpush_on" but
     * does not go back. Cancel goes back. The exposure event is reported right after show.
     */
    fun handleNotificationPermission() {
        val notificationManagerCompat = NotificationManagerCompat.from(this)
        if (notificationManagerCompat.areNotificationsEnabled()) {
            onBackPressed()
            return
        }
        val dialog = CommonDialog(this)
        dialog.setCancelTextRes(R.string.kw)
        dialog.setOkTextRes(R.string.aiu)
        dialog.setMessageRes(R.string.aiv)
        dialog.okCallback = {
            PermissionHelper.openNotificationSettings(this)
            val trackData = BaseTrackData()
            trackData.operateCode = "t000_cash_redeem_openpush_on"
            reportTrack(trackData)
        }
        dialog.cancelCallback = {
            onBackPressed()
        }
        dialog.show()
        val trackData = BaseTrackData()
        trackData.operateCode = "f000_cash_redeem_openpush"
        reportTrack(trackData)
    }

    override fun showDetail(response: MeetRedeemDetailResponse) {
        // State values other than -1, 0 and 1 change nothing on screen.
        when (response.state) {
            -1 -> {
                // 违规状态
                findViewById<ConstraintLayout>(ViewIds.layout_review).visibility = View.GONE
                findViewById<LinearLayout>(ViewIds.layout_state).visibility = View.GONE
                // The sign is dropped and two decimals are kept, e.g. -3.456 becomes "3.46".
                val violationPrice = String.format("%.2f", abs(response.violationAmount))
                findViewById<TextView>(ViewIds.tv_tips).let {tv ->
                    val text = resources.getString(R.string.az3,violationPrice)
                    val darkColor = resources.getColor(R.color.gl)
                    val ss = SpannableString(text)
                    // Only the first occurrence of the amount inside the formatted tip gets the
                    // dark colour.
                    ss.setSpanSafe(ForegroundColorSpan(darkColor), text.indexOf(violationPrice), text.indexOf(violationPrice)+violationPrice.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    tv.text = ss
                }

            }
            0 -> {
                // 进行中
                findViewById<ImageView>(ViewIds.iv_back).setOnClickListener(ReloadClickListener(this))
                findViewById<Button>(ViewIds.btn_ok).setOnClickListener(RetryClickListener(this))
                bindResult(response)
                findViewById<TextView>(ViewIds.tv_tips).let {tv ->
                    tv.text = resources.getString(R.string.az5)
                }
            }

            1 -> {
                // 成功
                bindResult(response)
                findViewById<TextView>(ViewIds.tv_tips).let {tv ->
                    tv.text = resources.getString(R.string.az2)
                }
            }
        }
    }

    /**
     * Type 0 fills the review block and returns early. Every other type fills the state block,
     * charge line and account list instead.
     */
    fun bindResult(response: MeetRedeemDetailResponse) {
        // 具体金额信息，show 到界面
        if (response.type == 0) {
            findViewById<TextView>(ViewIds.tv_back).text =getString(R.string.az6)
            findViewById<ConstraintLayout>(ViewIds.layout_review).visibility = View.VISIBLE
            val account = response.paypal
            // The price comes from RedeemManager by good_id rather than from the response. For
            // example, a price of 12.5 is shown as "$12.50".
            val money = String.format("$%.2f", RedeemManager.instance.priceOf(response.good_id))
            // response.date is passed to Date(long), so it is read as epoch milliseconds.
            findViewById<TextView>(ViewIds.tv_request_time).text = DeviceInfo.formatDate(Date(response.date))
            findViewById<TextView>(ViewIds.tv_cash_withdraw).text = money
            findViewById<TextView>(ViewIds.tv_paypal_account).text = account
            return
        }
        findViewById<TextView>(ViewIds.tv_back).text =getString(R.string.aig)
        findViewById<LinearLayout>(ViewIds.layout_state).visibility = View.VISIBLE
        // 状态信息，show 到界面
        val currentState = if (response.state == 1) {
            getString(R.string.aif)
        } else {
            getString(R.string.aie)
        }
        findViewById<TextView>(ViewIds.tv_state).let { tv ->
            val text = getString(R.string.aid, currentState)
            val ss = SpannableString(text)
            val color = "#FFBF31".toColorInt()
            // The same range receives both colour and bold, so it covers the first occurrence of
            // currentState in the formatted line.
            ss.setSpanSafe(
                ForegroundColorSpan(color),
                text.indexOf(currentState),
                text.indexOf(currentState) + currentState.length,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
            ss.setSpanSafe(
                StyleSpan(Typeface.BOLD),
                text.indexOf(currentState),
                text.indexOf(currentState) + currentState.length,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
            tv.text = ss
        }
        // 兑换金额信息，show 到界面
        val money =String.format("$%.2f", RedeemManager.instance.priceOf(response.good_id))
        findViewById<TextView>(ViewIds.tv_cash).let { tv ->
            val text = getString(R.string.ai5, money)
            val ss = SpannableString(text)
            highlightText(tv, ss, money)
        }


        // Selects the charge shown on tv_charge: "$5" for PH, "$3" for CA/UK/US/GB. For any other
        // code the line is hidden.
        when (RedeemManager.instance.nickname.uppercase()) {
            "PH" -> {
                findViewById<TextView>(ViewIds.tv_charge).let { tv ->
                    tv.visibility = View.VISIBLE
                    val text = getString(R.string.ai1, "$"+"5")
                    val ss = SpannableString(text)
                    highlightText(tv, ss, "$"+"5")
                }
            }
            "CA", "UK", "US", "GB" -> {
                findViewById<TextView>(ViewIds.tv_charge).let { tv ->
                    tv.visibility = View.VISIBLE
                    val text = getString(R.string.ai1, "$"+"3")
                    val ss = SpannableString(text)
                    highlightText(tv, ss, "$"+"3")
                }
            }
            else -> {
                findViewById<TextView>(ViewIds.tv_charge).visibility = View.GONE
            }
        }
        // 账户信息，show 到界面
        val infos = mutableListOf<Pair<String, String>>()

        // 地区信息
        infos.add(getString(R.string.ai2) to (RedeemManager.instance.nickname ?: "US"))

        // 货币信息
        infos.add(getString(R.string.ahv) to (bankInfoLazy.displayName))

        // The card info may be null. Each bank field then becomes an empty string, so the list
        // still has the same number of rows.
        val bankInfo = response.bank_card_info
        // The label for the bank-code row comes from the country mapping rather than from a fixed
        // string resource.
        infos.add(bankInfoLazy.bankLabel to  (bankInfo?.bank_code ?: ""))
        infos.add(getString(R.string.ai8) to (bankInfo?.bank_name ?: ""))

        // 卡号
        infos.add(getString(R.string.ahw) to (bankInfo?.card_number ?: ""))

        // 卡主名
        infos.add(getString(R.string.ahx) to (bankInfo?.first_name ?: ""))
        infos.add(getString(R.string.ahy) to (bankInfo?.last_name ?: ""))

        // 签名
        val signUrlPath = StringBuilder()
            .append(cacheDir?.absolutePath)
            .append(File.separator)
            .append("sign.png")
            .toString()

        val signFile = File(signUrlPath)
        val localSignFileExists = signFile.exists()
        // The local file wins only when it exists and the caller passed isLocalSign = true.
        // Otherwise the server sign_url, or an empty string, is used.
        if (localSignFileExists&& localSign) {
            infos.add(getString(R.string.aib) to signFile.path)
        } else {
            infos.add(getString(R.string.aib) to (bankInfo?.sign_url?:""))
        }
        // The rows keep the insertion order above: region, currency, bank code, bank name, card
        // number, first and last name, signature.
        findViewById<RecyclerView>(ViewIds.recycler_view).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(ViewIds.recycler_view).adapter = InfoListAdapter(infos)
        findViewById<RecyclerView>(ViewIds.recycler_view).addItemDecoration(RedeemDividerDecoration())
    }

    /**
     * Colours the first occurrence of targetText with #FFFF454C, makes it bold, and then sets the
     * result on tv. The same start and end indices are used for both spans.
     */
    fun highlightText(
        tv: TextView,
        ss: SpannableString,
        targetText: String
    ) {
        ss.setSpanSafe(
            ForegroundColorSpan("#FFFF454C".toColorInt()),
            ss.indexOf(targetText),
            ss.indexOf(targetText) + targetText.length,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )
        ss.setSpanSafe(
            StyleSpan(Typeface.BOLD),
            ss.indexOf(targetText),
            ss.indexOf(targetText) + targetText.length,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )
        tv.text = ss
    }
}
