/*
 * Sets up the update client: init keeps the application context and the key and secrets in
 * companion properties, and builds a Retrofit instance that it stores on the shared ServiceHolder
 * instance. That Retrofit uses Gson conversion and an OkHttp client that signs each request and
 * then logs it.
 */
package com.melvalia.xmeet.libs.update

import android.content.Context
import d.Ooo.OO.e0.service.ServiceHolder
import d.Ooo.OO.e0.service.UpdateLogger
import update.api.sign.SignInterceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.Retrofit

class UpdateSdk {
    companion object {
        /**
         * These are lateinit, so reading any of them before init runs throws
         * UninitializedPropertyAccessException.
         */
        lateinit var appContext: Context
        lateinit var key: String
        lateinit var secret: String
        lateinit var desSecret: String

        @JvmStatic
        fun init(context: Context, url: String?, key: String, secret: String, desSecret: String) {
            appContext = context.applicationContext
            val logging = HttpLoggingInterceptor(UpdateLogger())
            logging.setLevel(HttpLoggingInterceptor.Level.BODY)
            // OkHttp runs application interceptors in the order they were added, so the body-level
            // logger sees each request after SignInterceptor has changed it.
            ServiceHolder.InstanceHolder.instance.retrofit = Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .client(
                    OkHttpClient.Builder()
                        .addInterceptor(SignInterceptor())
                        .addInterceptor(logging)
                        .build()
                )
                .baseUrl(url)
                .build()
            this.key = key
            this.secret = secret
            this.desSecret = desSecret
        }
    }
}
