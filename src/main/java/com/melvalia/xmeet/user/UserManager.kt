package com.melvalia.xmeet.user

import app.util.PrefDelegate

/**
 * The signed-in user's id and gender as stored at login (0 when nobody is signed in).
 */
class UserManager private constructor() {
    private val storedUserId: Int by PrefDelegate("FunMe_ME_USER_ID", 0)
    private val storedGender: Int by PrefDelegate("FunMe_ME_USER_INFO_GENDER", 0)

    fun getUserId(): Int = storedUserId

    fun getGender(): Int = storedGender

    companion object {
        private val lazyInstance by lazy { UserManager() }

        @JvmStatic
        fun getInstance(): UserManager = lazyInstance
    }
}
