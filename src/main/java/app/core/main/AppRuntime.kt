package app.core.main

import app.account.AccountHelper

/**
 * The app's running state as screens need it.
 */
object AppRuntime {

    /** Store-review mode: a reviewer's install or a version under review. */
    @JvmStatic
    fun isAuditMode(): Boolean = AccountHelper.isEnabled()
}
