/*
 * Gives the whole process one lazily built wrapper around the private "account_sdk_sp"
 * SharedPreferences file, made on the first synchronized getInstance call; later context arguments
 * are ignored.
 */
package app.account.http

import android.content.Context
import android.content.SharedPreferences

class AccountPrefs private constructor(context: Context) {
    val prefs: SharedPreferences =
        context.getSharedPreferences("account_sdk_sp", Context.MODE_PRIVATE)

    companion object {
        private var instance: AccountPrefs? = null

        @Synchronized
        fun getInstance(context: Context): AccountPrefs {
            if (instance == null) {
                instance = AccountPrefs(context)
            }
            return instance!!
        }
    }
}
