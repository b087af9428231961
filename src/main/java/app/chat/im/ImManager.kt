/*
 * Wraps the V2TIM SDK behind IMService. init must run first: it sets up the SDK, registers the
 * message, conversation and group listeners, and sets the shared companion flag initialized.
 * login2, setProfile, updateUserInfo and logout check that flag and report code 0 with "im no
 * init" until it is set. setProfile performs the SDK login and records loggedIn and currentUserId,
 * and logout clears loggedIn. Small private callback classes turn SDK results into the app's
 * callbacks, passing an empty string where the SDK gives a null description.
 */
package app.chat.im

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import app.cache.CacheConfig
import app.im.api.IMService
import app.im.api.IMService.ActionCallback
import app.im.api.IMService.ConnectionListener
import app.im.api.MessageSender.Callback
import app.im.user.UserInfo
import app.state.StateHolder
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMOfflinePushConfig
import com.tencent.imsdk.v2.V2TIMSDKConfig
import com.tencent.imsdk.v2.V2TIMUserFullInfo
import com.tencent.imsdk.v2.V2TIMValueCallback
import app.module.core.im.conversation.ConversationListener
import im.conversation.ConversationRepository
import im.group.GroupListener
import im.group.GroupQuitCallback
import java.util.ArrayList

/**
 * IMService 实现类，作用：获取与IM的相关接口
 */
class ImManager private constructor() : IMService {
    // 初始化标志位
    var ready = false
    @JvmField var loggedIn = false
    @JvmField var initListeners: MutableList<ConnectionListener?>? = null

    // 初始化 IM SDK
    override fun init(context: Context, appId: String, enableDebug: Boolean, connectionListener: ConnectionListener?) {
        // StateHolder.enabled is the switch that setOnlineStatus changes, so this log line appears
        // only while that switch is on.
        if (StateHolder.enabled) {
            Log.d("chat", "调用IM初始化")
        }
        // Cleared here and set only when initSDK succeeds, so the "im no init" guards below hold if
        // initSDK fails. A non-numeric appId throws NumberFormatException at initSDK, while this
        // flag is still false.
        initialized = false

        appContext = context.applicationContext
        appContext = context.applicationContext
        // The list is replaced on every init, so it holds only the listener from the latest call,
        // and a null connectionListener is still stored as an entry.
        initListeners = ArrayList<ConnectionListener?>()
        initListeners!!.add(connectionListener)

        val config = V2TIMSDKConfig()
        // enableDebug only chooses the SDK log level, debug or error, and touches nothing else.
        if (enableDebug) {
            config.setLogLevel(V2TIMSDKConfig.V2TIM_LOG_DEBUG)
        } else {
            config.setLogLevel(V2TIMSDKConfig.V2TIM_LOG_ERROR)
        }

        // appId must be a decimal number that fits in an Int, for example "123" becomes 123.
        // initSDK's boolean result becomes the initialized gate, and ConnectListener receives this
        // manager.
        initialized = V2TIMManager.getInstance().initSDK(context, appId.toInt(), config, ConnectListener(this))

        // 监听消息
        V2TIMManager.getMessageManager().addAdvancedMsgListener(getAdvancedMsgListener())

        // 监听会话列表
        val conversationRepository = ConversationRepository.instance.value
        // The repository's own conversation manager is given a ConversationListener built around
        // that same repository.
        conversationRepository.conversationManager.setConversationListener(ConversationListener(conversationRepository))

        // 监听群组事件
        V2TIMManager.getInstance().setGroupListener(GroupListener.instance.value)

        // 获取已加入的群组列表
        V2TIMManager.getGroupManager().getJoinedGroupList(GroupQuitCallback())
    }

    // 获取用户信息
    fun login2(userID: String, callback: Callback<UserInfo>?) {
        if (!initialized) {
            callback?.onError(0, "im no init")
            return
        }
        // getUsersInfo takes a list, so the single ID is wrapped in a one-element list.
        val userIDs: MutableList<String?> = ArrayList<String?>()
        userIDs.add(userID)
        V2TIMManager.getInstance().getUsersInfo(userIDs, UserInfoFetchCallback(callback))
    }

    /**
     * login does not log in; it only fetches a profile through login2. The SDK login happens in
     * setProfile.
     */
    override fun login(userID: String, callback: Callback<UserInfo>?) = login2(userID, callback)

    override fun isLoggedIn(): Boolean {
        return loggedIn
    }

    /**
     * 登录 IM，并回调登录结果
     */
    override fun setProfile(username: String, userSig: String, callback: ActionCallback?) {
        // Before init, the error is reported to any non-null callback.
        if (!initialized) {
            callback?.onError(0, "im no init")
            return
        }
        // loggedIn and currentUserId change only on success, so a failed login keeps the earlier
        // values.
        V2TIMManager.getInstance().login(username, userSig, object : V2TIMCallback {
            override fun onSuccess() {
                loggedIn = true
                currentUserId = username
                if (callback != null) {
                    callback.onSuccess()
                }
            }

            override fun onError(code: Int, desc: String?) {
                if (callback != null) {
                    callback.onError(code, (if (desc != null) desc else ""))
                }
            }
        })
    }

    override fun updateUserInfo(userInfo: UserInfo, callback: ActionCallback?) {
        // Before init, the error is reported to any non-null callback.
        if (!initialized) {
            callback?.onError(0, "im no init")
            return
        }
        (userInfo.originUserInfo as V2TIMUserFullInfo).setGender(userInfo.gender)
        (userInfo.originUserInfo as V2TIMUserFullInfo).setSelfSignature(userInfo.selfSignature)
        (userInfo.originUserInfo as V2TIMUserFullInfo).setNickname(userInfo.nickname)
        (userInfo.originUserInfo as V2TIMUserFullInfo).setFaceUrl(userInfo.faceUrl)
        V2TIMManager.getInstance().setSelfInfo(userInfo.originUserInfo as V2TIMUserFullInfo, SelfInfoUpdateCallback(callback))
    }

    // 开启/关闭调试日志
    override fun setOnlineStatus(enabled: Boolean) {
        StateHolder.enabled = enabled
    }

    // The launcher's names for the debug-log switch and the IM data directory (kickUser).
    fun setDebugMode(enabled: Boolean) = setOnlineStatus(enabled)
    /**
     * setDataDir routes to kickUser, which only records the cache directory.
     */
    fun setDataDir(path: String) = kickUser(path)

    override fun logout(callback: ActionCallback?) {
        // Before init, the error is reported to any non-null callback.
        if (!initialized) {
            callback?.onError(0, "im no init")
            return
        }
        // The flag is cleared before the SDK replies, so isLoggedIn returns false even if the
        // logout then fails.
        loggedIn = false
        V2TIMManager.getInstance().logout(LogoutCallback(callback))
    }

    override fun kickUser(path: String) {
        // This takes effect with no init check, so it can be called before init.
        CacheConfig.Companion.cacheDirPath = path
    }

    /**
     * This reports the ready field, not initialized or loggedIn.
     */
    override fun isConnected(): Boolean
        = ready

    override fun setOfflinePushConfig(config: V2TIMOfflinePushConfig, callback: V2TIMCallback) {
        // Unlike the other SDK calls, this is forwarded without the initialized check.
        V2TIMManager.getOfflinePushManager().setOfflinePushConfig(config, callback)
    }


    /**
     * Turns the SDK's profile list into one UserInfo built from the first entry only; any further
     * entries are ignored.
     */
    private class UserInfoFetchCallback(private val callback: Callback<UserInfo>?) : V2TIMValueCallback<MutableList<V2TIMUserFullInfo?>> {
        override fun onSuccess(v2TIMUserFullInfos: MutableList<V2TIMUserFullInfo?>?) {
            // An empty list is reported as error -1 with an empty message. A null list skips this
            // check and goes on to the mapping below.
            if (v2TIMUserFullInfos != null && v2TIMUserFullInfos.size == 0) {
                if (callback != null) {
                    callback.onError(-1, "")
                }
                return
            }
            try {
                val userInfo = UserInfo()
                userInfo.userId = (if (v2TIMUserFullInfos != null) v2TIMUserFullInfos[0]?.getUserID() else null).toString()
                userInfo.nickname = (if (v2TIMUserFullInfos != null) v2TIMUserFullInfos[0]?.getNickName() else null).toString()
                userInfo.faceUrl = (if (v2TIMUserFullInfos != null) v2TIMUserFullInfos[0]?.getFaceUrl() else null).toString()
                // Gender falls back to 0 when the entry or its gender is missing.
                userInfo.gender = if (v2TIMUserFullInfos != null) v2TIMUserFullInfos[0]?.getGender() ?: 0 else 0
                userInfo.selfSignature = (if (v2TIMUserFullInfos != null) v2TIMUserFullInfos[0]?.getSelfSignature() else null).toString()
                // The SDK object is kept so that updateUserInfo can change it and send it back.
                userInfo.originUserInfo = if (v2TIMUserFullInfos != null) v2TIMUserFullInfos[0] else null
                if (callback != null) {
                    callback.onSuccess(userInfo)
                }
            } catch (e: Exception) {
            }
        }

        override fun onError(code: Int, desc: String?) {
            if (callback != null) {
                callback.onError(code, (if (desc != null) desc else ""))
            }
        }
    }

    /**
     * LogoutCallback forwards the logout result unchanged, except that a null description becomes
     * an empty string.
     */
    private class LogoutCallback(private val callback: ActionCallback?) : V2TIMCallback {
        override fun onSuccess() {
            if (callback != null) {
                callback.onSuccess()
            }
        }

        override fun onError(code: Int, desc: String?) {
            if (callback != null) {
                callback.onError(code, (if (desc != null) desc else ""))
            }
        }
    }

    /**
     * SelfInfoUpdateCallback follows the same pattern for setSelfInfo.
     */
    private class SelfInfoUpdateCallback(private val callback: ActionCallback?) : V2TIMCallback {
        override fun onSuccess() {
            if (callback != null) {
                callback.onSuccess()
            }
        }

        override fun onError(code: Int, desc: String?) {
            if (callback != null) {
                callback.onError(code, (if (desc != null) desc else ""))
            }
        }
    }


    companion object {
        /**
         * Only the application context is stored, never the caller's context, so no activity is
         * held here.
         */
        @SuppressLint("StaticFieldLeak")
        @JvmField
        var appContext: Context? = null
        /**
         * INSTANCE reads this lazy value when the companion is loaded, so INSTANCE and getInstance
         * return the same object.
         */
        private val managerLazy: Lazy<ImManager> = lazy<ImManager> { ImManager() }

        /** The same single ImManager, as a field for Java callers that name it INSTANCE. */
        @JvmField
        val INSTANCE: ImManager = managerLazy.value

        /**
         * This flag lives in the companion, so the manager's methods and anything else in the
         * process read the same gate.
         */
        var initialized = false
        /**
         * These lazy holders look up the other singletons only on first access.
         */
        private val listenerLazy: Lazy<AdvancedMsgListener> = lazy<AdvancedMsgListener> { AdvancedMsgListener.Companion.instance }
        private val conversationLazy: Lazy<ConversationRepository> = lazy<ConversationRepository> { ConversationRepository.instance.value }
        private val groupLazy: Lazy<GroupListener> = lazy<GroupListener> { GroupListener.instance.value }

        /**
         * This stays "" until setProfile succeeds, and logout does not reset it.
         */
        @JvmField var currentUserId = ""

        @JvmStatic
        fun getAdvancedMsgListener(): AdvancedMsgListener {
            return listenerLazy.value
        }

        /** The message sender under the name the chat model uses. */
        @JvmStatic
        fun getMessageSender(): AdvancedMsgListener = getAdvancedMsgListener()

        @JvmStatic
        fun getConversationManager(): ConversationRepository {
            return conversationLazy.value
        }

        @JvmStatic
        fun getInstance(): ImManager {
            return managerLazy.value
        }
    }
}
