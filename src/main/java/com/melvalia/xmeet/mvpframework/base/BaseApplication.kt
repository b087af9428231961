/*
 * This base application sets up every process. It stores the instance and context in static
 * fields, creates the funme cache directory and initializes MMKV, and only in the main process
 * does it go on to resolve the language. On API 28 and above, attachBaseContext gives each
 * non-main process its own WebView data directory suffix. isMainProcess finds the process name
 * through a chain of fallbacks and caches it in ProcessUtil; an unknown name counts as main.
 * Subclasses that override attachBaseContext or onCreate must call super.
 */
package com.melvalia.xmeet.mvpframework.base

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.webkit.WebView
import androidx.annotation.CallSuper
import androidx.multidex.MultiDexApplication
import app.util.FileCache
import app.util.LocaleManager
import app.util.ProcessUtil
import app.util.logInfo
import com.tencent.mmkv.MMKV
import java.io.File
import kotlin.properties.Delegates

abstract class BaseApplication : MultiDexApplication() {


    @CallSuper
    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        try {
            // Application.getProcessName and WebView.setDataDirectorySuffix exist only from API
            // 28.
            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)) {
                if (!isMainProcess()) {
                    // each non-main process needs its own WebView data directory
                    val processName: String = Application.getProcessName()
                    // The suffix must be set before any WebView is created in the process, which
                    // is why it happens this early; any failure is ignored.
                    WebView.setDataDirectorySuffix(
                        processName
                    )
                }
            }
        } catch (ignored: Exception) {

        }
    }

    /**
     * Looks up this process's name once and caches it in ProcessUtil.processName; a
     * non-empty cache skips every lookup.
     */
    fun isMainProcess(): Boolean {
        // This starts empty, so if every source fails, the empty check below reports the main
        // process.
        var currentProcessName: String? = ""

        // the process name is cached in ProcessUtil; each source is tried in turn until one yields a name
        if (!TextUtils.isEmpty(ProcessUtil.processName)) {
            currentProcessName = ProcessUtil.processName
        } else {
            try {
                val myPid = android.os.Process.myPid()
                val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                // First source is the running-process entry whose pid matches; an exception here,
                // or no match, falls through to the next source.
                ProcessUtil.processName =
                    activityManager.runningAppProcesses.firstOrNull { it.pid == myPid }?.processName
            } catch (ignored: Exception) {
            }
            if (!TextUtils.isEmpty(ProcessUtil.processName)) {
                currentProcessName = ProcessUtil.processName
            } else {
                try {
                    // Second source is Application.getProcessName on API 28 and above; older
                    // versions store null and fall through.
                    ProcessUtil.processName =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) Application.getProcessName() else null
                } catch (ignored: Exception) {
                }
                if (!TextUtils.isEmpty(ProcessUtil.processName)) {
                    currentProcessName = ProcessUtil.processName
                } else {
                    try {
                        ProcessUtil.processName = ProcessUtil.getCurrentProcessName()
                    } catch (ignored: Exception) {
                    }
                    if (!TextUtils.isEmpty(ProcessUtil.processName)) {
                        currentProcessName = ProcessUtil.processName
                    } else {
                        try {
                            // This is the last source, and its result is taken whether or not it
                            // is empty.
                            ProcessUtil.processName = ProcessUtil.readProcessCmdline()
                        } catch (ignored: Exception) {
                        }
                        currentProcessName = ProcessUtil.processName
                    }
                }
            }
        }

        // With an unknown name, main-only setup still runs instead of being skipped.
        if (TextUtils.isEmpty(currentProcessName)) {
            logInfo(this,"isMainProcess:empty")
            return true
        }

        // A process named after the package is main; a process named package:push fails this test
        // and returns false.
        if (TextUtils.equals(applicationInfo.packageName, currentProcessName)) {
            logInfo(this,"isMainProcess:main")
            return true
        }

        logInfo(this,"isMainProcess:false")
        return false

    }

    @SuppressLint("UnSafeCode")
    @CallSuper
    override fun onCreate() {
        super.onCreate()
        // instance and context are set first, so the companion accessors work for anything called
        // later in onCreate.
        instance = this
        context = applicationContext

        // External files storage is preferred, and getExternalFilesDir returning null falls back
        // to filesDir. mkdir creates only the final funme directory, and its result is ignored.
        FileCache.rootDir =
            "${(getExternalFilesDir(null) ?: filesDir).path}${File.separator}funme".also {
            File(it).mkdir()
        }
        // MMKV is initialized in every process, before the main-process check.
        MMKV.initialize(this)

        // Non-main processes stop here and skip locale setup.
        if (!isMainProcess()) {
            return
        }
        LocaleManager.INSTANCE.resolveLanguageContext(this)

    }

    companion object {
        /**
         * This exposes the companion object itself as a static field for Java callers.
         */
        @JvmField
        val BaseCompanion = this

        /**
         * The JvmName keeps this getter from clashing with getInstance() below; context,
         * application and appContext are renamed for the same reason.
         */
        @JvmStatic
        @get:JvmName("instanceValue")
        lateinit var instance: Application

        /**
         * Reading context before onCreate throws UninitializedPropertyAccessException.
         */
        @JvmStatic
        @get:JvmName("contextValue")
        lateinit var context: Context

        // Other names the call sites reach the application and its context by.
        @JvmStatic
        fun getInstance(): Application = instance

        @get:JvmName("applicationValue")
        val application: Application
            get() = instance

        fun getApplication(): Application = instance

        @JvmStatic
        fun instance(): Application = instance

        @JvmStatic
        fun getApp(): Application = instance

        @JvmStatic
        fun getContext(): Context = context

        @JvmStatic
        fun getAppContext(): Context = context

        @JvmStatic
        fun o(): Context = context

        @get:JvmName("appContextValue")
        val appContext: Context
            get() = context
    }
}
