/*
 * Turns the server's reply to a message send into a callback. Error code 0 counts as success: a
 * tracking event is reported, and then the callback gets true and the reply's data as the message
 * id. Any other code gives the callback false and null, with no event.
 */
package com.melvalia.xmeet.chat.presenter

import app.friend.UserProfile
import app.chat.util.ChatEventTracker
import app.chat.callback.reportEvent
import app.common.view.CommonHelpers.createTrackData
import app.common.view.CommonHelpers.userStatValue as statisticsObjOf
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseeResponse

class SendResultHandler(
    private val callback: (success: Boolean, messageId: String?) -> Unit
) : Function1<FunmeBaseeResponse<String>, Unit> {
    override fun invoke(response: FunmeBaseeResponse<String>) {
        if (response.errorCode == 0) {
            val trackData = createTrackData(ChatEventTracker.INSTANCE)
            trackData.operateCode = "f000_mes_trans_suc"
            trackData.statisticsObj = statisticsObjOf(UserProfile, 1)
            // The event is sent before the callback runs, so it goes out whatever the callback
            // then does.
            reportEvent(trackData)
            callback(true, response.data)
        } else {
            callback(false, null)
        }
    }
}
