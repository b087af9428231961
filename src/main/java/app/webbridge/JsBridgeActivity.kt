package app.webbridge

import android.webkit.JavascriptInterface
import android.webkit.WebView
import app.res2.ViewIds
import app.redeem.RedeemPageAction
import app.ui.base.BaseActivity
import com.app.core.util.GsonUtil
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest

/**
 * Base of the in-app web screens. The pages talk to it through the JavaScript interface the
 * screen adds: they send an action name with a parameter, and answers go back through the
 * page's actionToJs(action, data).
 */
abstract class JsBridgeActivity : BaseActivity() {
    /**
     * Set for third-party pages: back then closes the screen instead of stepping back through the
     * page history.
     */
    var backBlocked = false
    var entry = "0"
    var position = "0"

    override fun onBackPressed() {
        val webView = findViewById<WebView?>(ViewIds.webview)
        if (!backBlocked && webView != null && webView.canGoBack()) {
            webView.goBack()
            return
        }
        super.onBackPressed()
    }

    /**
     * Called by the page on a background thread; each action runs on the UI thread.
     * "GET_DEVICE_INFO" answers with the device fields the app sends the server, plus the
     * entry and position the screen was opened with; "SHOW_TOAST" shows the "content" of the JSON
     * parameter; "GO_BACK" acts as the back key; the redeem page's actions go to RedeemPageAction.
     */
    @JavascriptInterface
    fun actionToNative(action: String?, param: String?) {
        when (action) {
            "GET_DEVICE_INFO" -> {
                val info = GsonUtil.gson().toJsonTree(FunmeBaseRequest().device).asJsonObject
                info.addProperty("entry", entry)
                info.addProperty("position", position)
                runOnUiThread(DeviceInfoJsRunnable(this, info.toString()))
            }
            "SHOW_TOAST" -> runOnUiThread(ContentDispatchRunnable(param ?: "{}", this))
            "GO_BACK" -> runOnUiThread(BackPressRunnable(this))
            "GET_ACCESS_TOKEN", "REDEEM", "REDEEM_RECORDS", "CURRENCY_RECORDS" -> runOnUiThread(RedeemPageAction(this, action, param ?: "{}"))
        }
    }
}
