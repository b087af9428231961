package app.ui.dialog4

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.res.StringRes2
import app.res.StyleRes

/**
 * Runtime permission requests. One request is pending at a time; its state lives in the fields
 * below, which the settings dialog's listeners read and clear.
 *
 * request(activity, required, optional, callback): the callback gets the granted permissions, or
 * cancel() when a required one is refused. A required one refused for good offers the settings
 * page first.
 * request(activity, permissions, callback) / requestPermissions: the callback gets the ones still
 * denied after asking (an empty list when all are granted).
 */
object PermissionHelper {
    const val REQUEST_CODE = 10086

    @JvmField
    val PermissionRequester: PermissionHelper = this

    @JvmField
    val Companion: PermissionHelper = this

    @JvmField
    val instance: PermissionHelper = this

    @JvmField
    var context: Context? = null

    /** Every permission of the pending request. */
    @JvmField
    var permissions: ArrayList<String>? = null

    /** The required permissions still refused when the settings dialog is shown. */
    @JvmField
    var deniedPermissions: ArrayList<String>? = null

    @JvmField
    var permissionCallback: PermissionCallback? = null

    @JvmField
    var openedSettings = false

    @JvmField
    var dialogShowing = false

    private var requiredPermissions: ArrayList<String> = ArrayList()

    /** True when the callback gets the denied list, false when it gets the granted one. */
    private var reportDenied = false

    interface PermissionCallback {
        /**
         * The result, under each name implementers use: an implementer overrides one of these five
         * and the call reaches it through the chain below.
         */
        fun onResult(permissions: ArrayList<String>) = onPermissionsResult(permissions)

        fun onPermissionsResult(permissions: ArrayList<String>) = onPermissionResult(permissions)

        fun onPermissionResult(permissions: ArrayList<String>) = onPermissionsGranted(permissions)

        fun onPermissionsGranted(permissions: ArrayList<String>) = onGranted(permissions)

        fun onGranted(permissions: ArrayList<String>) {
        }

        fun cancel()

        /** The user closed the settings dialog without granting [permissions]. */
        fun onDenied(permissions: ArrayList<String>) {
            cancel()
        }
    }

    interface Callback : PermissionCallback

    fun request(context: Context, required: List<String>, optional: List<String>, callback: PermissionCallback) {
        start(context, required, ArrayList(required).apply { addAll(optional) }, false, callback)
    }

    fun request(context: Context, permissions: List<String>, callback: PermissionCallback) {
        requestPermissions(context, permissions, callback)
    }

    fun requestPermissions(context: Context, permissions: List<String>, callback: PermissionCallback) {
        start(context, ArrayList(), ArrayList(permissions), true, callback)
    }

    /** Reports the ones of [permissions] refused for good: no rationale is offered for them any more. */
    fun checkNeverAsk(activity: Activity, permissions: List<String>, callback: PermissionCallback) {
        callback.onResult(ArrayList(permissions.filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED &&
                !ActivityCompat.shouldShowRequestPermissionRationale(activity, it)
        }))
    }

    /** Reports the ones of [permissions] not granted now, without asking. */
    fun checkDeniedPermissions(context: Context, permissions: List<String>, callback: PermissionCallback) {
        callback.onResult(denied(context, permissions))
    }

    fun checkDenied(context: Context, permissions: List<String>, callback: PermissionCallback) {
        checkDeniedPermissions(context, permissions, callback)
    }

    fun openNotificationSettings(context: Context) {
        val intent = Intent()
        if (Build.VERSION.SDK_INT >= 26) {
            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
        } else {
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            intent.data = Uri.fromParts("package", context.packageName, null)
        }
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    private fun start(context: Context, required: List<String>, all: ArrayList<String>, reportDenied: Boolean, callback: PermissionCallback) {
        val missing = denied(context, all)
        // Nothing to ask, or no activity to ask from: report the current state at once.
        if (missing.isEmpty() || context !is Activity) {
            deliver(context, all, ArrayList(required), reportDenied, callback)
            return
        }
        this.context = context
        this.permissions = all
        this.requiredPermissions = ArrayList(required)
        this.reportDenied = reportDenied
        this.permissionCallback = callback
        ActivityCompat.requestPermissions(context, missing.toTypedArray(), REQUEST_CODE)
    }

    /** Called by the activity with the system's answer. */
    fun onRequestPermissionsResult(activity: Activity, requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        val callback = permissionCallback
        val all = this.permissions
        if (requestCode != REQUEST_CODE || callback == null || all == null) {
            return
        }
        val required = requiredPermissions
        val refused = denied(activity, required)
        // A required permission refused with "don't ask again" can only be granted in settings.
        if (!reportDenied && refused.isNotEmpty() &&
            refused.any { !ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }
        ) {
            deniedPermissions = refused
            showSettingsDialog(activity)
            return
        }
        clear()
        deliver(activity, all, required, reportDenied, callback)
    }

    /** Called when an activity resumes; finishes a request that sent the user to settings. */
    fun onReturnFromSettings(activity: Activity) {
        val callback = permissionCallback
        val all = this.permissions
        if (!openedSettings || context !== activity || callback == null || all == null) {
            return
        }
        val required = requiredPermissions
        clear()
        deliver(activity, all, required, reportDenied, callback)
    }

    private fun deliver(context: Context, all: List<String>, required: List<String>, reportDenied: Boolean, callback: PermissionCallback) {
        val refused = denied(context, all)
        if (reportDenied) {
            callback.onResult(refused)
        } else if (refused.any { it in required }) {
            callback.cancel()
        } else {
            callback.onResult(ArrayList(all.filter { it !in refused }))
        }
    }

    private fun showSettingsDialog(activity: Activity) {
        if (dialogShowing || activity.isFinishing) {
            return
        }
        dialogShowing = true
        AlertDialog.Builder(activity, StyleRes.DefaultDialogTheme)
            .setCancelable(false)
            .setTitle(StringRes2.request_permission)
            .setMessage(StringRes2.permission_tip)
            .setPositiveButton(StringRes2.permission_goto_set, OpenSettingsPermissionListener(activity))
            .setNegativeButton(StringRes2.permission_no_set) { dialog, which ->
                dialogShowing = false
                ResetPermissionListener().onClick(dialog, which)
            }
            .show()
    }

    private fun clear() {
        openedSettings = false
        dialogShowing = false
        context = null
        permissions = null
        deniedPermissions = null
        permissionCallback = null
        requiredPermissions = ArrayList()
    }

    private fun denied(context: Context, permissions: List<String>): ArrayList<String> {
        val result = ArrayList<String>()
        for (permission in permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                result.add(permission)
            }
        }
        return result
    }
}
