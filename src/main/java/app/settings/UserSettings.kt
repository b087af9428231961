/*
 * Keeps one shared set of user settings, each stored through a PrefDelegate or PreferenceProperty
 * delegate under its own key, so every read and write goes through the delegate. Callers reach it
 * through getInstance. refreshSettings fetches the user's config for the stored userId and copies
 * it into the delegated fields. It then posts a TaskMarker event and sets the entrance state to
 * false.
 */
package app.settings

import d.Ooo.OO.api.FunmeApi
import app.chat.callback.RequestHelper
import app.data.db.PreferenceProperty
import app.obf.core.util.TaskMarker
import app.network.ApiServiceProvider
import app.ui.dialog.UserSession
import app.util.PrefDelegate
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest
import java.net.URLDecoder
import kotlin.reflect.KProperty

/**
 * The private constructor means getInstance is the only way to get an instance.
 */
class UserSettings private constructor(){

    companion object {
        /** The companion under the name some Java callers read. */
        @JvmField
        val companion: Companion = this

        /**
         * The stored settings in declaration order, which Java callers pass to the delegates:
         * user id, phone, location name, location flag, push flag, push options, internal push
         * flag, then the accounts, e-mail, units and the three switches.
         */
        @JvmField
        val delegatedProperties: Array<KProperty<Any?>> = arrayOf(
            UserSettings::userId, UserSettings::phone, UserSettings::locName,
            UserSettings::locShowFlag, UserSettings::pushFlag, UserSettings::pushOptions,
            UserSettings::internalPushFlag, UserSettings::fbAccount, UserSettings::appleAccount,
            UserSettings::email, UserSettings::whunit, UserSettings::cupidSwitch,
            UserSettings::rankAnonymity, UserSettings::nicknameGoldIdentify
        )

        private val lock = Any()
        private var instance: UserSettings? = null
        fun getInstance(): UserSettings {
            // The outer check skips the lock once the instance exists. The inner check stops two
            // threads that both saw null from each building an instance.
            instance ?: synchronized(lock) {
                instance ?: UserSettings().also { instance = it }
            }

            // The non-null assertion holds because both branches above leave instance assigned.
            return instance!!
        }
    }
    /**
     * Built on first access, such as the first refreshSettings call, and reused afterwards.
     */
    val apiService: FunmeApi by lazy {
        ApiServiceProvider.getService(
            FunmeApi::class.java
        )
    }

    /**
     * Defaults to 0 and is the id sent by refreshSettings.
     */
    var userId by PrefDelegate("FunMe_ME_USER_ID", 0)
    var phone by PrefDelegate("FunMe_ME_USER_SETTING_PHONE", "")
    var locName by PrefDelegate("FunMe_ME_USER_SETTING_LOCATION_NAME", "")  // 位置信息
    /**
     * The type is nullable although the default is false.
     */
    var locShowFlag: Boolean? by PrefDelegate("FunMe_ME_USER_SETTING_LOC_SHOW_FLAG", false)
    var pushFlag: Boolean? by PrefDelegate("FunMe_ME_USER_SETTING_PUSH_FLAG", false)
    /**
     * The same delegate object backs pushOptions, so both read and write one key.
     */
    @JvmField val pushSwitchesPref = PrefDelegate("FunMe_ME_USER_SETTING_PUSH_OPTION", "")
    var pushOptions by pushSwitchesPref //推送选项

    /**
     * refreshSettings never writes this, so it keeps its stored value or the default true.
     */
    var internalPushFlag by PreferenceProperty<Boolean>(
        "keyNeedInternalPush",
        true
    )


    var fbAccount by PrefDelegate("FunMe_ME_USER_SETTING_FB_ACCOUNT", "")
    var appleAccount by PrefDelegate("FunMe_ME_USER_SETTING_APPLE_ACCOUNT", "")
    var email by PrefDelegate("FunMe_ME_USER_SETTING_EMAIL", "")
    var whunit by PrefDelegate("FunMe_ME_USER_SETTING_WHUNIT", "cm/kg")
    var cupidSwitch: Boolean? by PrefDelegate("FunMe_ME_USER_CUPID_SWITCH", true)//月老开关
    var rankAnonymity: Boolean? by PrefDelegate("FunMe_ME_USER_RANK_ANONYMITY", false)//榜单匿名
    var nicknameGoldIdentify: Boolean? by PrefDelegate("FunMe_USER_GOLD_IDENTIFY", true)//是否显示金虫身份标识


    // pushOptions and whunit under the getter names Java callers use.
    fun getPushSwitches(): String = pushOptions

    fun getWhunit2(): String = whunit

    /**
     * A plain substring test, so options "ab,cd" contain "b,c". It is false when pushOptions reads
     * null.
     */
    fun containsPushOption(opts: String) =
        pushOptions?.contains(opts) ?: false

    /**
     * A missing response or field falls back to the same value as the delegate's default.
     * locShowFlag is always set to false, while userId, whunit and internalPushFlag are left
     * unchanged.
     */
    fun refreshSettings() {
        val request = FunmeBaseRequest()
        RequestHelper.executeRequest(
            apiService.getUserConfig(request, userId),
            null,
            null,
            false,
            onSuccess = { response ->

                phone = response?.phone ?: ""
                locName = URLDecoder.decode(response?.locationName ?: "")
                locShowFlag = false
                pushFlag = response?.pushFlag ?: false
                pushOptions = response?.pushOptions ?: ""

                fbAccount = response?.fbAccount ?: ""
                appleAccount = response?.appleAccount ?: ""
                email = response?.email ?: ""

                cupidSwitch = response?.cupidSwitch ?: true
                rankAnonymity = response?.rankAnonymity ?: false
                nicknameGoldIdentify = response?.nicknameGoldIdentify ?: true

                org.greenrobot.eventbus.EventBus.getDefault().post(TaskMarker())
                UserSession.getInstance().postEntranceState(false)
            },
            onError = { _, _ ->
                UserSession.getInstance().postEntranceState(false)
            })
    }
}
