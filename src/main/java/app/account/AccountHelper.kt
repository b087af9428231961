package app.account

import account.session.AccountSdk
import account.session.SdkConfig
import app.chat.callback.launchRequest
import app.friend.UserProfile
import app.network.ApiServiceProvider
import app.util.DeviceInfo
import app.util.PrefDelegate
import app.util.logInfoTagged
import com.melvalia.xmeet.KeyStore
import com.melvalia.xmeet.bean.MeetConfigReesponse
import com.melvalia.xmeet.libs.account.login.GoogleLogin
import com.melvalia.xmeet.mvpframework.base.BaseApplication
import com.melvalia.xmeet.mvpframework.network.entity.DEFAULT_DEVICE
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest
import d.Ooo.OO.api.FunmeApi

/**
 * The account SDK's set-up and the server-side switches about accounts: the store-review lists
 * (users, devices, phones or e-mails, app versions) and the flags for unverified women and the
 * subscription store. Values are kept between starts and refreshed from the server's config pairs.
 */
object AccountHelper {

    @JvmField
    val instance = this

    /**
     * The account service's client id this build signs in with.
     */
    val accountConfig: String
        get() = KeyStore.ServerConfig.accountKey1 ?: ""

    // Comma-separated review lists, under the keys that a sign-out keeps (SessionManager.keep).
    private var auditUserIds: String by PrefDelegate("FunMe_ME_KEY_AUDIT_IDS_CONFIG", "")
    private var auditDeviceIds: String by PrefDelegate("FunMe_ME_KEY_AUDIT_DEVICE_CONFIG", "")
    private var auditPhones: String by PrefDelegate("FunMe_ME_KEY_AUDIT_PHONE_CONFIG", "")
    private var auditVersions: String by PrefDelegate("FunMe_ME_KEY_AUDIT_VERSION", "")

    /**
     * Whether this install belongs to a store reviewer.
     */
    var storeReviewer: Boolean by PrefDelegate("FunMe_KEY_AUDIT_USER", false)
    var needVerifyReward2: Boolean by PrefDelegate("FunMe_KEY_NEED_VERIFY_REWARD", false)
    var subsStayDialogStoreEnabled: Boolean by PrefDelegate("FunMe_KEY_SUBS_STAY_DIALOG_CONFIG", false)
    var cancelSubsStore: String by PrefDelegate("FunMe_ME_KEY_CANCEL_SUBS", "false")
    private var verifyTag: Boolean by PrefDelegate("FunMe_VERIFY_TAG", false)
    private var femaleMsgLimit: Int by PrefDelegate("FunMe_KEY_NOT_VERIFY_FEMALE_SEND_MESSAGE_LIMIT", Int.MAX_VALUE)

    // The last account checked, for syncAuditState.
    private var lastAccount = arrayOf("-1", "", "", "")

    private val api by lazy { ApiServiceProvider.getService(FunmeApi::class.java) }

    /**
     * Sets the account SDK up with a client id; the secret, signature and cipher keys come with
     * the build.
     */
    fun initAccountSdk(clientId: String?) {
        SdkConfig.keys[0] = clientId ?: ""
        SdkConfig.keys[1] = KeyStore.ServerConfig.accountKey2
        SdkConfig.keys[2] = KeyStore.ServerConfig.accountKey3
        SdkConfig.keys[3] = KeyStore.ServerConfig.accountKey4
        SdkConfig.initialized = true
        AccountSdk.appKey = clientId ?: ""
        AccountSdk.appContext = BaseApplication.context
        AccountSdk.initialized = true
        // The Google sign-in the login screen starts (GoogleLoginClickListener), set up once.
        if (AccountSdk.googleLogin == null) {
            AccountSdk.googleLogin = GoogleLogin().also { it.initialize(BaseApplication.context) }
        }
    }

    private fun splitList(text: String) = text.split(',').map { it.trim() }.filter { it.isNotEmpty() }

    fun isAuditUser(userId: String) = splitList(auditUserIds).contains(userId)
    fun isAuditDevice(deviceId: String) = splitList(auditDeviceIds).contains(deviceId)
    fun isAuditPhone(phone: String) = splitList(auditPhones).contains(phone)
    fun isAuditVersion(versionCode: String) = splitList(auditVersions).contains(versionCode)

    /**
     * Whether the running app version is one under store review.
     */
    fun isRestrictVersion() = isAuditVersion(DeviceInfo.getVersionCode(BaseApplication.context).toString())

    /**
     * Review mode: a reviewer's install or a version under review.
     */
    fun isEnabled() = storeReviewer || isRestrictVersion()

    fun isVerifyTagEnabled() = verifyTag

    fun getNotVerifyFemaleSendMsgLimit() = femaleMsgLimit

    private fun loadList(key: String, store: (String) -> Unit) {
        api.getConfigPairByKey(key, FunmeBaseRequest(), UserProfile.instance.userId).launchRequest(null, false, { pair: MeetConfigReesponse? ->
            if (pair != null) store(pair.value)
        })
    }

    fun loadAuditUserIds() = loadList("audit_user_ids") { auditUserIds = it }
    fun loadAuditDeviceIds() = loadList("audit_device_ids") { auditDeviceIds = it }
    fun loadAuditVersions() = loadList("audit_versions") { auditVersions = it }

    /**
     * Reads the account switches from the server's config pairs; keys the server leaves out keep
     * their stored value.
     */
    fun fetchConfig() {
        api.getConfigPairs(FunmeBaseRequest()).launchRequest(null, false, { pairs: List<MeetConfigReesponse>? ->
            pairs?.forEach { pair ->
                when (pair.key) {
                    "audit_phones" -> auditPhones = pair.value
                    "need_verify_reward" -> needVerifyReward2 = pair.value == "true"
                    "subs_stay_dialog_store" -> subsStayDialogStoreEnabled = pair.value == "true"
                    "cancel_subs_store" -> cancelSubsStore = pair.value
                    "verify_tag" -> verifyTag = pair.value == "true"
                    "not_verify_female_msg_limit" -> pair.value.toIntOrNull()?.let { femaleMsgLimit = it }
                }
            }
            syncAuditState()
        })
    }

    /**
     * Marks the install as a reviewer's when the e-mail or phone, device, user or app version is
     * on a review list.
     */
    fun checkAuditAccount(account: String, deviceId: String, userId: String, versionCode: String) {
        lastAccount = arrayOf(account, deviceId, userId, versionCode)
        storeReviewer = isAuditPhone(account) || isAuditDevice(deviceId) || isAuditUser(userId) || isAuditVersion(versionCode)
        logInfoTagged(this, "AccountHelper", "store reviewer: $storeReviewer")
    }

    /**
     * Checks the last account again against the current lists.
     */
    fun syncAuditState() {
        val (account, deviceId, userId, versionCode) = lastAccount
        checkAuditAccount(
            account,
            deviceId.ifEmpty { DEFAULT_DEVICE.device_id },
            userId,
            versionCode.ifEmpty { DeviceInfo.getVersionCode(BaseApplication.context).toString() }
        )
    }
}
