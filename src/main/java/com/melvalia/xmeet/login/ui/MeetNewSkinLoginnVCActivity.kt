/*
 * Runs the verification-code step of phone login: a 100-second timer blocks resending, and a full
 * code is sent to the presenter together with the dial code and number. The presenter reports the
 * result through updateLayout. That method saves the user id, then either opens the main screen
 * for a known user or the registration screen for a new one. The phone fields are filled from the
 * intent extras in initView, and later calls assume they are there.
 */
package com.melvalia.xmeet.login.ui

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.account.model.AuthType
import app.friend.ImManager
import app.friend.SessionManager
import app.friend.UserProfile
import app.verify.VerifyCodeLimiter
import app.login.contract.LoginPresenter
import app.login.contract.LoginView
import app.login.listener.GoogleLoginListener
import app.login.listener.ShowVerifyCodeKeyboardRunnable
import app.login.listener.VerifyCodeCloseClickListener
import app.login.listener.VerifyCodeSendClickListener
import app.login.misc.Placeholder
import app.login.phone.PhoneLoginPresenter
import app.chat.callback.trackEvent
import app.res2.ViewIds
import app.settings.UserSettings
import d.Ooo.OO.track.BaseTrackData
import app.ui.base.BasePresenter
import app.ui.base.BasePresenterImpl
import app.ui.base.MvpActivity
import app.util.PrefDelegate
import app.util.logInfo
import app.util.setSpanSafe
import app.util.setTextColorRes
import com.funme.lite.R
import com.melvalia.xmeet.main.ui.activity.MeetMainActtivity
import com.melvalia.xmeet.register.ui.LikeNewRegisteerActivity
import com.melvalia.xmeet.widget.FunLikuVerifyyCodeView
import org.greenrobot.eventbus.EventBus

class MeetNewSkinLoginnVCActivity : MvpActivity(), LoginView {

    companion object {
    }

    /**
     * Filled from extras in initView; joined without a separator as "$phoneCode$phoneNumber" for
     * the presenter and the stored phone.
     */
    @JvmField
    var phoneNumber : String? = null
    @JvmField
    var phoneCode: String? = null
    var phoneCountryCode: String? = null

    /**
     * Both are kept in preferences under fixed keys with default 0, and both are written only in
     * updateLayout.
     */
    @get:JvmName("userIdPref") @set:JvmName("setUserIdPref") private var userId: Int by PrefDelegate("FunMe_ME_USER_ID", 0)
    private var lastLogin: Int by PrefDelegate("FunMe_KEY_LAST_LOGIN", 0)

    /**
     * Built on first access in initData: 100,000 ms total with a tick every 1,000 ms, so about 100
     * ticks before onFinish.
     */
    val countDownTimer by lazy {
        val countDownTime: Long = 100 * 1000
        val disUpdateTime: Long = 1000 // 间隔一秒
        return@lazy CodeCountDownTimer(countDownTime, disUpdateTime)
    }

    /**
     * Shows the error label and puts focus back on the code input; onIncomplete undoes both.
     */
    override fun showCountryList() {
        findViewById<FunLikuVerifyyCodeView>(ViewIds.verify_code_view).showFocus()
        findViewById<TextView>(ViewIds.tv_error).visibility = View.VISIBLE
    }

    override fun getLayoutId(): Int {
        return R.layout.bs
    }
    /**
     * loginStatus is stored as the user id and lastLogin is set to 4 before branching. newStatus 0
     * leads to the main screen, and any other value leads to registration.
     */
    override fun updateLayout(loginStatus: Int, newStatus: Int) {

        lastLogin = 4
        userId = loginStatus
        val data = BaseTrackData()
        data.operateCode = "t000_start_login_phone_ver_success"
        UserSettings.getInstance().phone = "$phoneCode$phoneNumber"
        trackEvent(data)
        // Existing user: starts the session and IM login with the id as a string. Leaving waits
        // for the loadCountryGroup callback, so the loading view stays up until it returns.
        if(newStatus == 0) {
            SessionManager.initUserData()

            ImManager.getInstance().loginIm(userId.toString(), GoogleLoginListener())
            val data2 = BaseTrackData()
            data2.operateCode = "t001_start_verification_code_logo_suc"
            trackEvent(data2)
            val phoneLoginSuc = BaseTrackData()
            phoneLoginSuc.operateCode = "t000_start_login_phone_success"
            trackEvent(phoneLoginSuc)
            UserProfile.get().loadCountryGroup{
                hideLoading()
                startActivity(Intent(this, MeetMainActtivity::class.java))
                finish()

                // Posted after finish() so that other screens listening on the bus can react once
                // login ends.
                EventBus.getDefault().post(Placeholder())
            }
        } else {
            hideLoading()
            // The !! here throws if the PHONE_NUM or PHONE_CODE extras were absent.
            LikeNewRegisteerActivity.start(this, "", phoneNumber!!, phoneCode = phoneCode!!)
            finish()
            EventBus.getDefault().post(Placeholder())
        }
    }

    override fun createPresenter(): BasePresenter<*> {
        return PhoneLoginPresenter()
    }

    /**
     * Starting here keeps resending disabled for the first 100 seconds of the screen.
     */
    override fun initData() {
        countDownTimer.start()
    }

    override fun initListener() {
        super.initListener()
        findViewById<FunLikuVerifyyCodeView>(ViewIds.verify_code_view).setInputCompleteListener(object : FunLikuVerifyyCodeView.VerifyCodeListener {
            override fun onIncomplete() {
                findViewById<FunLikuVerifyyCodeView>(ViewIds.verify_code_view).hideFocus()
                findViewById<TextView>(ViewIds.tv_error).visibility = View.GONE
            }

            // Runs once every digit is entered, sending the typed code and the joined phone number
            // with AuthType.LOGIN.
            override fun onComplete() {
                (presenter as LoginPresenter?)?.loginWithPassword(
                    findViewById<FunLikuVerifyyCodeView>(ViewIds.verify_code_view).getEditContent().toString(), "$phoneCode$phoneNumber",
                    AuthType.LOGIN
                )
            }
        })
        findViewById<ImageView>(ViewIds.btn_back).setOnClickListener(VerifyCodeCloseClickListener(this))
        findViewById<TextView>(ViewIds.tv_tips).setOnClickListener(VerifyCodeSendClickListener(this))
    }

    /**
     * The presenter is made and attached before the extras are read, because it calls back into
     * this view.
     */
    override fun initView(bundle: Bundle?) {

        presenter = createPresenter()
        (presenter as BasePresenterImpl<LoginView, *>).attachView(this)
        findViewById<ImageView>(ViewIds.btn_back).visibility = View.VISIBLE
        phoneNumber  = intent.getStringExtra("PHONE_NUM")
        phoneCode = intent.getStringExtra("PHONE_CODE")
        phoneCountryCode = intent.getStringExtra(
            "PHONE_COUNTY_CODE"
        )
        logInfo(this, phoneNumber.toString())
        findViewById<TextView>(ViewIds.tv_phone).text = "$phoneCode $phoneNumber"
    }

    override fun onResume() {
        super.onResume()
        // Delayed 300 ms so the code view is laid out before the keyboard is asked for.
        findViewById<FunLikuVerifyyCodeView>(ViewIds.verify_code_view).postDelayed(ShowVerifyCodeKeyboardRunnable(this), 300)
    }

    override fun onDestroy() {
        // The timer callbacks write to views, so it is cancelled once the activity is destroyed.
        countDownTimer.cancel()
        super.onDestroy()
    }

    /**
     * phoneCountryCode!! throws if the PHONE_COUNTY_CODE extra was missing.
     */
    override fun dismissPopup() {
        (presenter as LoginPresenter?)?.checkPhone("$phoneCode$phoneNumber", phoneCountryCode!!)
    }

    /**
     * The limiter is keyed by the bare number, without the dial code.
     */
    override fun refresh() {
        VerifyCodeLimiter.forPhone(phoneNumber!!).recordSend()
    }

    inner class CodeCountDownTimer(
        millisInFuture: Long,
        countDownInterval: Long
    ) : CountDownTimer(millisInFuture, countDownInterval) {

        /**
         * Turns the tip back on as a tappable resend prompt in its active color.
         */
        override fun onFinish() {
            findViewById<TextView>(ViewIds.tv_tips).isEnabled = true
            findViewById<TextView>(ViewIds.tv_tips).setText(R.string.aky)
            findViewById<TextView>(ViewIds.tv_tips).setTextColorRes(R.color.dq)

        }

        /**
         * The seconds are truncated, so 99,500 ms shows 99. The span starts at the first place the
         * number appears in the formatted text and covers its digits plus one more character. For
         * example, "99" found at index 10 is colored from index 10 to 13.
         */
        override fun onTick(millisUntilFinished: Long) {
            val second = (millisUntilFinished / 1000).toInt()
            val string = resources.getString(R.string.akz, second)
            val reSendStr = SpannableString(string)
            findViewById<TextView>(ViewIds.tv_tips).setTextColorRes(R.color.hw)
            val span =
                ForegroundColorSpan(resources.getColor(R.color.dq))
            val start = reSendStr.indexOf(second.toString())
            val end = reSendStr.indexOf(second.toString()).plus(second.toString().length).plus(1)
            reSendStr.setSpanSafe(span, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            findViewById<TextView>(ViewIds.tv_tips).text = reSendStr
            // Disabled while counting, so the resend click listener is not triggered until
            // onFinish enables the tip again.
            findViewById<TextView>(ViewIds.tv_tips).isEnabled = false
        }

    }
}
