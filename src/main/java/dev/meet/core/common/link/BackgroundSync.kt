package dev.meet.core.common.link

import app.activity.LikeCountResetHandler
import app.activity.MatchConfig
import app.activity.SyncFailureHandler
import app.chat.callback.subscribeResponse
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest

/**
 * Work the main screen starts once it is up: today's match like count is synced with the server.
 * LikeCountResetHandler stores the count (and moves the daily reset point); SyncFailureHandler
 * logs a failure.
 */
object BackgroundSync {
    @JvmStatic
    fun startSync() {
        val userId = MatchConfig.userIdKey.getValue(MatchConfig.PROPERTIES[0])
        MatchConfig.serviceLazy.value.getMatchLimit(FunmeBaseRequest(), userId)
            .subscribeResponse(success = LikeCountResetHandler.INSTANCE, error = SyncFailureHandler.INSTANCE)
    }
}
