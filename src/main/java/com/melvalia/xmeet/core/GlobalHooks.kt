package com.melvalia.xmeet.core

import io.reactivex.functions.Consumer
import io.reactivex.plugins.RxJavaPlugins

/**
 * Process-wide hooks of the libraries the app uses.
 */
object GlobalHooks {
    /**
     * RxJava's handler for errors no subscriber takes, so they are logged instead of crashing.
     */
    var errorHandler: Consumer<in Throwable>?
        get() = RxJavaPlugins.getErrorHandler()
        set(value) {
            RxJavaPlugins.setErrorHandler(value)
        }
}
