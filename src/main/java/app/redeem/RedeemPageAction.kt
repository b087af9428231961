package app.redeem

import android.content.Intent
import android.webkit.ValueCallback
import android.webkit.WebView
import app.chat.callback.subscribeRequest
import app.friend.UserProfile
import app.network.ApiServiceProvider
import app.res2.ViewIds
import app.webbridge.JsBridgeActivity
import app.webbridge.LogValueCallback
import com.melvalia.xmeet.box.balancerecord.MeetNewSkinBalanceRRecordActivity
import com.melvalia.xmeet.box.bank.LikeNewBankAccouuntActivity
import com.melvalia.xmeet.box.currency.MeetNewCurrenccyActivity
import com.melvalia.xmeet.box.paypal.FunNewSkinMyPayyPalActivity
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest
import d.Ooo.OO.api.FunmeApi
import org.json.JSONObject

/**
 * What the redeem page asks of the app through the bridge, on the UI thread: "GET_ACCESS_TOKEN"
 * answers actionToJs('GET_ACCESS_TOKEN', {"access_token"}) with the user's token for the page's own
 * requests; "REDEEM" opens the PayPal or bank account form (param "method" "paypal" or "bank") for
 * the goods "goods_id"; "REDEEM_RECORDS" and "CURRENCY_RECORDS" open the redeem and points records.
 */
@Suppress("UNCHECKED_CAST")
class RedeemPageAction(val activity: JsBridgeActivity, val action: String, val param: String) : Runnable {
    override fun run() {
        when (action) {
            "GET_ACCESS_TOKEN" -> ApiServiceProvider.getService(FunmeApi::class.java)
                .getAccessToken(FunmeBaseRequest(), UserProfile.getInstance().userId6)
                .subscribeRequest(activity, false, { response ->
                    val answer = JSONObject().put("access_token", response?.token ?: "").toString()
                    activity.findViewById<WebView>(ViewIds.webview)
                        .evaluateJavascript("actionToJs('GET_ACCESS_TOKEN','$answer')", LogValueCallback.INSTANCE as ValueCallback<String>)
                })
            "REDEEM" -> {
                val json = JSONObject(param)
                val form = if (json.optString("method") == "bank") LikeNewBankAccouuntActivity::class.java
                    else FunNewSkinMyPayyPalActivity::class.java
                activity.startActivity(Intent(activity, form).putExtra("key_point", json.optString("goods_id")))
            }
            "REDEEM_RECORDS" -> activity.startActivity(Intent(activity, MeetNewSkinBalanceRRecordActivity::class.java))
            "CURRENCY_RECORDS" -> activity.startActivity(Intent(activity, MeetNewCurrenccyActivity::class.java))
        }
    }
}
