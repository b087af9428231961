package app.privilege

import app.data.db.UserRelated

class SaveUserVipIdCoroutine(
    private val model: MyPrivilegesModel,
    private val userVipId: String,
) {
    /**
     * Stores the id under the fixed key "keyUserVipId" and suspends until the insert returns.
     */
    suspend fun saveUserVipId() {
        model.usersDao.value
            .insertSuspend(UserRelated("keyUserVipId", userVipId))
    }


}
