/*
 * Applies a fetched settings map to the chat presenter. It copies the free-chat flag of the entry
 * for this setting type and the current user into the presenter's points switch, then tells the
 * page list view it has more to load.
 */
package com.melvalia.xmeet.chat.presenter

import app.friend.UserProfile
import d.Ooo.OO.r.chat2.ChatPageListView
import com.melvalia.xmeet.bean.FunChatSetting

class FreeChatSettingHandler(
    private val settingType: Int,
    private val presenter: ChatPresenter,
) : Function1<MutableMap<String, FunChatSetting>?, Unit> {
    override fun invoke(settingsMap: MutableMap<String, FunChatSetting>?) {
        val settings = settingsMap ?: return
        val chatPageListView =
            settings["${settingType}_${UserProfile.get().userId()}"]
        chatPageListView?.let { setting ->
            presenter.isPointsDisabled = setting.freeChat
            val view = presenter.view as ChatPageListView?
            view?.setHasMore(true)
        }
    }
}
