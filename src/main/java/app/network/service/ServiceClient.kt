/*
 * Builds the shared Retrofit for the service host like the API client does, but with Retrofit's
 * stock Gson converter and two added interceptors. The lazy in instance() builds it once and reads
 * baseUrl, which must be set first or the lateinit access throws.
 */
package app.network.service

import app.network.service.interceptor.DeviceInterceptor
import app.network.service.interceptor.SignInterceptor
import java.util.concurrent.TimeUnit
import retrofit2.Retrofit

class ServiceClient {

    companion object {
        lateinit var baseUrl: String
        private var instance: ServiceClient? = null
        private val instanceLazy = lazy { ServiceClient() }
        fun instance(): ServiceClient {
            return instanceLazy.value
        }
    }

    val retrofit: Retrofit

    init {
        val builder = Retrofit.Builder()
        builder.converterFactories().add(retrofit2.converter.gson.GsonConverterFactory.create())

        val adapterFactory = retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create()
        builder.callAdapterFactories().add(adapterFactory)

        val interceptor = okhttp3.logging.HttpLoggingInterceptor.Level.BODY
        val okHttpLoggingInterceptor = okhttp3.logging.HttpLoggingInterceptor(CloudLogger())
        okHttpLoggingInterceptor.setLevel(interceptor)
        val okHttpBuilder = okhttp3.OkHttpClient.Builder()
        okHttpBuilder.connectTimeout(30L, TimeUnit.SECONDS)
        okHttpBuilder.readTimeout(30L, TimeUnit.SECONDS)
        okHttpBuilder.writeTimeout(30L, TimeUnit.SECONDS)

        // Application interceptors run in the order they are added, so DeviceInterceptor and then
        // SignInterceptor handle the request before the logger logs it as they leave it.
        okHttpBuilder.addInterceptor(DeviceInterceptor())
        okHttpBuilder.addInterceptor(SignInterceptor())
        okHttpBuilder.addInterceptor(okHttpLoggingInterceptor)

        builder.client(okHttpBuilder.build())
        builder.baseUrl(baseUrl)
        retrofit = builder.build()
    }
}
