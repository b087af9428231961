/*
 * Builds the one shared Retrofit for the API. The lazy in instance() creates the ApiClient on its
 * first call, and init reads baseUrl, so baseUrl must be set before that or the lateinit access
 * throws. Bodies go through the local GsonConverterFactory, calls may return RxJava2 types, and
 * OkHttp logs full bodies through AbTestLogger with 30-second timeouts.
 */
package app.network.api

import app.network.api.converter.GsonConverterFactory
import java.util.Objects
import java.util.concurrent.TimeUnit
import retrofit2.Retrofit

class ApiClient {
    companion object {
        lateinit var baseUrl: String
        private var instance: ApiClient? = null
        private val instanceLazy = lazy { ApiClient() }
        fun instance(): ApiClient {
            return instanceLazy.value
        }
    }

    val retrofit: Retrofit

    init {
        val builder = Retrofit.Builder()
        val gsonBuilder = com.google.gson.GsonBuilder()
        // serializeNulls makes request JSON keep null fields instead of leaving them out.
        gsonBuilder.serializeNulls()
        val gson = gsonBuilder.create()
        Objects.requireNonNull(gson, "gson == null")
        builder.converterFactories().add(GsonConverterFactory(gson))
        val adapterFactory = retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create()
        builder.callAdapterFactories().add(adapterFactory)

        val interceptor = okhttp3.logging.HttpLoggingInterceptor.Level.BODY
        val okHttpLoggingInterceptor = okhttp3.logging.HttpLoggingInterceptor(AbTestLogger())
        okHttpLoggingInterceptor.setLevel(interceptor)
        val okHttpBuilder = okhttp3.OkHttpClient.Builder()
        okHttpBuilder.connectTimeout(30L, TimeUnit.SECONDS)
        okHttpBuilder.readTimeout(30L, TimeUnit.SECONDS)
        okHttpBuilder.writeTimeout(30L, TimeUnit.SECONDS)
        okHttpBuilder.addInterceptor(okHttpLoggingInterceptor)
        builder.client(okHttpBuilder.build())
        builder.baseUrl(baseUrl)
        retrofit = builder.build()
    }
}
