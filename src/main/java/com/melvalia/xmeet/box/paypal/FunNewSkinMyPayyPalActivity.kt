/*
 * A screen where the user enters a PayPal account to redeem the item whose id arrives in the
 * intent extra "key_point". A text watcher keeps the redeem and clear buttons in step with the
 * input, and clicks are debounced. A redeem click fills a lazily built ConfirmDialog with the
 * price and account. Only its confirm listener checks the network and passes the account and
 * goodId to the presenter, which reports back through RedeemResultCallback. initView attaches the
 * presenter and reads goodId, and initListener then wires the views and prefills the saved
 * account.
 */
package com.melvalia.xmeet.box.paypal

import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import app.ui.base.BasePresenter
import app.ui.base.BasePresenterImpl
import app.ui.base.BaseView
import app.ui.base.MvpActivity
import app.util.Logger2
import app.util.getAppStringFormatted
import app.util.hideKeyboard
import app.data.db.PreferenceProperty
import app.data.db.UserRelated
import app.client.main.redeem.contract.ExchangePresenterView
import app.ui.redeem.RedeemModel
import app.ui.redeem.RedeemPresenter
import d.Ooo.OO.p.Oo.dialog.ConfirmDialog
import d.Ooo.OO.p.Oo.dialog.TipDialog
import app.redeem.RedeemManager
import app.friend.UserTimeTracker
import app.res2.ViewIds
import com.funme.lite.R
import com.melvalia.xmeet.db.UsersDatabase
import kotlin.math.abs

class FunNewSkinMyPayyPalActivity : MvpActivity(), BaseView, View.OnClickListener {

    /**
     * All three buttons share this timestamp, so a click on any button within 1000 ms of the last
     * accepted click is dropped.
     */
    var lastClickTime: Long = 0
    /**
     * Stays "0" when the intent has no "key_point" extra, and that value is then used for both the
     * price lookup and the exchange call.
     */
    private var goodId = "0"

    override fun getLayoutId() = R.layout.cf

    override fun createPresenter(): BasePresenter<*> = RedeemPresenter()

    override fun initListener() {
        // 清除按钮
        findViewById<ImageView>(ViewIds.btn_clear_number).setOnClickListener(this)
        // 提交按钮
        findViewById<TextView>(ViewIds.tv_redeem).setOnClickListener(this)
        // 返回按钮
        findViewById<ImageView>(ViewIds.iv_back).setOnClickListener(this)
        val eMailReg = Regex("\\w+@\\w+(\\.\\w+)+")
        findViewById<EditText>(ViewIds.et_phone).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                val count = findViewById<EditText>(ViewIds.et_phone).text.toString().length
                // Both branches hide the error tip and clear the selected state, so only the
                // redeem button's enabled flag depends on whether the field has text.
                if (count > 0) {
                    findViewById<TextView>(ViewIds.tv_redeem).isEnabled = true
                    findViewById<TextView>(ViewIds.tv_error_tip).visibility = View.INVISIBLE
                    findViewById<EditText>(ViewIds.et_phone).isSelected = false
                } else {
                    findViewById<TextView>(ViewIds.tv_redeem).isEnabled = false
                    findViewById<TextView>(ViewIds.tv_error_tip).visibility = View.INVISIBLE
                    findViewById<EditText>(ViewIds.et_phone).isSelected = false
                }
                // The clear icon is shown only while the field holds at least one character.
                findViewById<ImageView>(ViewIds.btn_clear_number).visibility = if (p0 == null || p0.isEmpty()) View.INVISIBLE else View.VISIBLE
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }
        })
        // Reading presenterLazy.value here creates the ConfirmDialog, so it already exists before
        // the first redeem click.
        presenterLazy.value.listener = object : ConfirmDialog.OnConfirmListener {
            override fun onConfirm() {
                val connectivityManager = applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val networkInfo = connectivityManager.activeNetworkInfo
                // With no usable network, it shows an error and returns before the loading
                // indicator appears, so no exchange request is sent.
                if (networkInfo == null || !networkInfo.isAvailable) {
                    showNetworkError()
                    return
                }
                showLoading()
                Logger2.logInfo("xx", "真正的提现 商品id：$goodId" + "  paypal:" + findViewById<EditText>(ViewIds.et_phone).text)
                (presenter as ExchangePresenterView?)?.onExchangeResult(findViewById<EditText>(ViewIds.et_phone).text.toString(), goodId, RedeemResultCallback(this@FunNewSkinMyPayyPalActivity))
            }
        }
        // The watcher is already registered, so restoring the saved account also sets the button
        // and clear-icon state. The empty default leaves redeem disabled.
        findViewById<EditText>(ViewIds.et_phone).setText(userPayPalAccount)
    }

    override fun initData() {

    }

    /**
     * Holds the confirmation dialog, built once on first access and reused for every redeem click.
     */
    private val presenterLazy = lazy {
        ConfirmDialog(this)
    }
    override fun initView(savedInstanceState: Bundle?) {
        // The presenter must be created and attached here, because the confirm listener and the
        // result callback cast it to ExchangePresenterView.
        presenter = createPresenter()
        (presenter as BasePresenter<BaseView>).attachView(this)

        if (intent.hasExtra("key_point")) {
            goodId = intent.getStringExtra("key_point")!!
        }
        findViewById<EditText>(ViewIds.et_phone).isFocusable = true
        findViewById<EditText>(ViewIds.et_phone).requestFocus()
        // Keeps the soft keyboard open so the focused account field can be typed into at once.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
    }

    override fun onClick(v: View?) {
        // abs also rejects clicks when the clock has moved backwards. For example, with
        // lastClickTime 5000, a click at 5600 is ignored and one at 6100 is handled. Ignored
        // clicks do not reset the timestamp.
        if (abs(System.currentTimeMillis() - lastClickTime) < 1000L) {
            return
        }
        lastClickTime = System.currentTimeMillis()
        when (v) {
            findViewById<ImageView>(ViewIds.btn_clear_number) -> {
                //清空输入框
                findViewById<EditText>(ViewIds.et_phone).text.clear()
            }
            findViewById<TextView>(ViewIds.tv_redeem) -> {
                //进行paypal行为
                if (findViewById<EditText>(ViewIds.et_phone).text.toString().length > 50) {
                    Toast.makeText(this, getString(R.string.tt), Toast.LENGTH_SHORT).show()
                    return
                }
                Logger2.logInfo("xx", "点击提现 paypal:" + findViewById<EditText>(ViewIds.et_phone).text + " 商品id:$goodId")
                findViewById<EditText>(ViewIds.et_phone).clearFocus()
                findViewById<EditText>(ViewIds.et_phone).hideKeyboard()
                // Fill the confirm dialog with the amount and the PayPal account, then show it
                val confirmDialog = presenterLazy.value
                val paypal = findViewById<EditText>(ViewIds.et_phone).text.toString()
                val tipText = confirmDialog.findViewById<TextView>(ViewIds.tv_text)
                // The price is passed through toInt and wrapped in colored font tags together with
                // the account. A line-break string fills the third format argument.
                tipText.text = Html.fromHtml(getAppStringFormatted(R.string.akx,
                        "<font color='#6B86F3'>\$" + RedeemManager.instance.priceOf(goodId).toInt() + "</font>",
                        "<font color='#6B86F3'>$paypal</font>",
                        "<br><br>"))
                // Showing the dialog sends nothing. The exchange starts only if the user confirms.
                confirmDialog.show()
            }
            findViewById<ImageView>(ViewIds.iv_back) -> {
                finish()
            }
        }
    }

    /**
     * Read from and written to preferences under "userPayPal", with an empty string as the
     * default.
     */
    private var userPayPalAccount: String by PreferenceProperty("userPayPal", "")

    /**
     * Keeps a direct reference to the activity and uses its views and presenter when the result
     * arrives.
     */
    class RedeemResultCallback(val activity: FunNewSkinMyPayyPalActivity) : RedeemModel.RedeemListener {
        override fun onRedeemResult(isSuccess: Boolean, errCode: Int, errMsg: String, showMsgRes: Int) {
            activity.hideLoading()
            // On success, the text currently in the field is saved, so it is prefilled on the next
            // visit.
            if (isSuccess) {
                //保存用户PayPal账号
                activity.userPayPalAccount = activity.findViewById<EditText>(ViewIds.et_phone).text.toString()
                (activity.presenter as ExchangePresenterView?)?.showToast(activity, showMsgRes)
            } else {
                // For this code, the current tracked time is stored under "keyRedeemLastDay" and a
                // toast is shown. Other failure codes besides 8010 only hide the loading
                // indicator.
                if (errCode == 8002) {
                    val userRelatedDao = UsersDatabase.getDatabase().getGiftDao()
                    userRelatedDao.insert(UserRelated("keyRedeemLastDay", UserTimeTracker.getInstance().getCurrentTime().toString()))
                    Toast.makeText(activity, activity.getString(R.string.aii), Toast.LENGTH_SHORT).show()
                } else if (errCode == 8010) {
                    // For this code, the field is emptied, which disables redeem through the
                    // watcher, and a TipDialog is shown.
                    activity.findViewById<EditText>(ViewIds.et_phone).setText("")
                    TipDialog(activity, 0).show()
                }
            }
        }
    }

}
