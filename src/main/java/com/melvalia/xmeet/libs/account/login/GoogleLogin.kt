/*
 * Runs Google sign-in and then logs the returned profile into the account service. initialize()
 * builds a GoogleApiClient once. signIn() stores the callback from accountLogin() in listener and
 * launches Google's sign-in activity. handleActivityResult() turns the returned intent into a
 * result and saves the account fields as JSON in AccountPrefs. handleLoginResponse() reads that
 * JSON back into a FunmeThirdUserProfile and hands it to listener. listener then sends a signed
 * login request whose response reaches the caller's ProfileRefreshCallback. Call initialize()
 * before signIn(), or signIn() reports -1.
 */
package com.melvalia.xmeet.libs.account.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import account.session.SdkConfig as AccountConfig
import account.session.AccountSdk
import app.account.callback.ProfileRefreshCallback
import app.account.callback.ThirdLoginCallback
import app.account.callback.ThirdProfileCallback
import account.session.device.DeviceInfo
import app.account.http.AccountHttpClient
import app.account.http.AccountPrefs
import app.account.http.ThirdLoginResponseHandler
import account.session.http.HttpClient
import account.session.http.PendingRequest
import app.util.logDebugTagged
import com.melvalia.xmeet.libs.account.bean.FunmeThirdUserProfile
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.api.Status
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.signin.GoogleSignInResult
import com.google.android.gms.common.api.GoogleApiClient
import java.util.Objects
import org.json.JSONException
import org.json.JSONObject

class GoogleLogin : BaseGoogleLogin() {

    /**
     * Set by signIn(). Results are reported through it, and they are dropped while it is null.
     */
    var listener: ThirdProfileCallback? = null

    /**
     * Null until initialize() runs. While it is null, signIn() fails with -1 instead of launching
     * anything.
     */
    var loginClient: GoogleApiClient? = null


    override fun initialize(context: Context) {
        // Only the first call builds the client. Later calls keep it even when given another
        // context.
        if (loginClient == null) {
            val defaultOptions: GoogleSignInOptions = GoogleSignInOptions.DEFAULT_SIGN_IN
            HashSet<Scope>()
            HashMap<Any, Any>()
            Objects.requireNonNull(defaultOptions, "null reference")
            // Starts from the default option scopes and adds the profile scope and the ones below.
            // The addAll calls with empty arrays add nothing.
            val scopes = HashSet<Scope>(defaultOptions.scopes)
            scopes.add(Scope("profile"))
            scopes.addAll(arrayOf<Scope>())
            scopes.add(Scope("https://www.googleapis.com/auth/plus.me"))
            scopes.addAll(arrayOf<Scope>())
            scopes.add(Scope("https://www.googleapis.com/auth/plus.login"))
            scopes.addAll(arrayOf<Scope>())
            scopes.add(GoogleSignInOptions.zaa)
            scopes.add(GoogleSignInOptions.zab)
            if (scopes.contains(GoogleSignInOptions.zae)) {
                if (scopes.contains(GoogleSignInOptions.zad)) {
                    scopes.remove(GoogleSignInOptions.zad)
                }
            }
            // profile was added above, so the set is never empty and the account check cannot
            // decide. zac is added exactly when the defaults request an ID token.
            if (defaultOptions.isIdTokenRequested && (defaultOptions.account == null || !scopes.isEmpty())) {
                scopes.add(GoogleSignInOptions.zac)
            }
            // Registering these options under the sign-in API is what makes getSignInIntent() in
            // signIn() use them.
            val options = GoogleSignInOptions.Builder(defaultOptions)
                .requestScopes(Scope("profile"), *scopes.toTypedArray())
                .build()
            val o3 = GoogleApiClient.Builder(context)
            o3.addApi(Auth.GOOGLE_SIGN_IN_API, options)
            loginClient = o3.build()
        }
    }

    /**
     * Signs in at the account service the account of this type that a profile's open_id names, and
     * answers the callback with the profile and its token kept: Google's answer takes it, and so
     * does the account that the password screen names (LikeNewSkinLoginMMainActivity).
     */
    fun accountLogin(accountType: String, callback: ProfileRefreshCallback?): ThirdProfileCallback {
        return object : ThirdProfileCallback {
            /**
             * Posts the open_id, device info and nickname as JSON to /api/v3/<accountType>/login,
             * e.g. /api/v3/google/login for signIn().
             */
            override fun onSuccess(userProfile: FunmeThirdUserProfile) {
                val keys = AccountConfig.keys
                val body = JSONObject()
                val device = DeviceInfo.INSTANCE.getDeviceInfo(AccountSdk.getAppContext())
                try {
                    body.put("open_id", userProfile.openId)
                    body.put("device", device)
                    body.put("open_connect_user_name", userProfile.nickname)
                } catch (e: JSONException) {
                    logDebugTagged(AccountHttpClient.INSTANCE, "HttpUtil", e.message!!)
                }
                val path = String.format("/api/v3/%s/login", accountType)
                val builder = AccountHttpClient.INSTANCE.newRequestBuilder()
                builder.setHost(AccountHttpClient.host)
                builder.setPath(path)
                // require throws IllegalArgumentException before anything is sent when the config
                // is not initialized. keys[2] becomes the signing secret, and null is turned into
                // "".
                require(AccountConfig.initialized) { "the context have not init" }
                builder.setSignature(true, "X-Signature", keys[2] ?: "")
                builder.addHeader("Content-Type", "application/json")
                builder.addHeader("Accept", "application/json")
                val initialized = AccountConfig.initialized
                require(initialized) { "the context have not init" }
                val appKey = keys[0] ?: ""
                require(initialized) { "the context have not init" }
                // keys[0] and keys[1] feed the Authorization header.
                val authorization = AccountHttpClient.INSTANCE.createAuthorization(appKey, keys[1] ?: "")
                builder.addHeader("Authorization", authorization)
                // The body must be set before build(), because build() signs it. Setting it
                // afterwards would leave a signature computed over an empty body.
                builder.body = body.toString()
                val request = builder.build()
                // The handler receives both the caller's callback and this profile, so the
                // server's answer is delivered with the profile.
                val pendingRequest = PendingRequest(request, ThirdLoginResponseHandler(callback, userProfile))
                HttpClient.getInstance().enqueue(pendingRequest)
            }

            /**
             * Google-side failures go straight to the caller. A null callback drops them.
             */
            override fun onError(code: Int, message: String?) {
                if (callback != null) {
                    callback.onError(code, message)
                }
            }
        }
    }

    override fun signIn(activity: Activity, callback: ProfileRefreshCallback?) {
        // The callback is made before the client check, so even the missing-client case reaches
        // the caller's onError as -1.
        val profileCallback: ThirdProfileCallback = accountLogin("google", callback)
        if (loginClient == null) {
            profileCallback.onError(-1, "no login")
        } else {
            this.listener = profileCallback
            loginClient!!.connect(2)
            val intent: Intent = Auth.GoogleSignInApi.getSignInIntent(
                loginClient!!
            )
            // The result is expected back in handleActivityResult() under REQUEST_CODE_GPLUS.
            activity.startActivityForResult(intent, REQUEST_CODE_GPLUS)
        }
    }

    override fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any other request code, or a null intent, is ignored, and listener then never gets an
        // answer.
        if (requestCode == REQUEST_CODE_GPLUS && data != null) {
            // Neither extra gives an internal error. A present account counts as success whatever
            // the status extra says. Otherwise the status extra decides, and a missing one throws
            // at !!.
            val opr: GoogleSignInResult? =
                if (!data.hasExtra("googleSignInStatus") && !data.hasExtra("googleSignInAccount")) {
                    GoogleSignInResult(null, Status.RESULT_INTERNAL_ERROR)
                } else {
                    val signInAccount = data.getParcelableExtra<GoogleSignInAccount>("googleSignInAccount")
                    val extraStatus = data.getParcelableExtra<Status>("googleSignInStatus")
                    val status = if (signInAccount != null) Status.RESULT_SUCCESS else extraStatus
                    GoogleSignInResult(signInAccount, status!!)
                }
            if (opr!!.status.isSuccess) {
                val account = opr.signInAccount
                // Success without an account saves "{}", which handleLoginResponse() reads back as
                // a profile with empty strings. A null field is removed by put, so it also reads
                // back as "".
                val json = JSONObject()
                try {
                    if (account != null) {
                        json.put("name", account.displayName)
                        json.put("avatar", account.photoUrl)
                        json.put("openid", account.id)
                        // Stored as the number 0, it reads back through optString as "0".
                        json.put("gender", 0)
                        json.put("birthday", "")
                        json.put("email", account.email)
                    }
                    // apply() updates the in-memory prefs at once, so the read in
                    // handleLoginResponse() right after sees this value.
                    AccountPrefs.Companion.getInstance(AccountSdk.getAppContext()).prefs.edit().putString(
                        GP_USER_PROFILE_KEY, json.toString()
                    ).apply()
                } catch (e: JSONException) {
                }
                handleLoginResponse()
            } else {
                // The code and message come from the Google status, e.g. a cancelled sign-in.
                if (listener != null) {
                    val status = opr.status
                    listener!!.onError(status.statusCode, status.statusMessage)
                }
            }
        }
    }

    private fun handleLoginResponse() {
        // listener is the accountLogin() callback, whose onSuccess starts the server login.
        val loginCallback: ThirdLoginCallback = object : ThirdLoginCallback {
            override fun onSuccess(thirdUserProfile: FunmeThirdUserProfile) {
                if (listener != null) {
                    listener!!.onSuccess(thirdUserProfile)
                }
            }

            override fun onError(code: Int, msg: String?) {
                if (listener != null) {
                    listener!!.onError(code, msg)
                }
            }
        }
        val profileSharedPreferences: AccountPrefs =
            AccountPrefs.Companion.getInstance(AccountSdk.getAppContext())
        val userProfileStr: String =
            profileSharedPreferences.prefs.getString(GP_USER_PROFILE_KEY, "") ?: ""
        // An empty entry gives -1 and unparseable JSON gives -2, so a caller can tell "nothing
        // saved" from "saved but broken".
        if (TextUtils.isEmpty(userProfileStr)) {
            loginCallback.onError(-1, "no login")
            return
        }

        val userProfile = FunmeThirdUserProfile()
        try {
            val json = JSONObject(userProfileStr)
            userProfile.nickname = json.optString("name")
            userProfile.openId = json.optString("openid")
            userProfile.avatar = json.optString("avatar")
            userProfile.gender = json.optString("gender")
            userProfile.birthday = json.optString("birthday")
            userProfile.email = json.optString("email")
            // handleActivityResult() never writes locale, so this is always "".
            userProfile.locale = json.optString("locale")
            loginCallback.onSuccess(userProfile)
        } catch (e: JSONException) {
            loginCallback.onError(-2, e.message)
        }
    }

    companion object {
        /**
         * Request code matched in handleActivityResult(). The key names the prefs entry that
         * carries the profile from handleActivityResult() to handleLoginResponse().
         */
        private const val REQUEST_CODE_GPLUS = 4405
        private const val GP_USER_PROFILE_KEY = "GoogleLogin_profile_key"
    }
}
