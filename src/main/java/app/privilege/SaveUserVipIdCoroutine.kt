/*
 * Stores the given VIP id as a UserRelated row under the fixed key keyUserVipId, through the DAO
 * taken from the repository's users-DAO delegate.
 */
package app.privilege

import app.data.db.UserRelated
import app.data.db.UserRelatedDao

class SaveUserVipIdCoroutine(
    private val model: SubscriptionRepository,
    private val userVipId: String,
) {
    suspend fun saveUserVipId() {
        (model.`usersDao$delegate`.value as UserRelatedDao)
            .insertSuspend(UserRelated("keyUserVipId", userVipId))
    }


}
