/*
 * Provides one process-wide Retrofit instance, built on the first getInstance call with an OkHttp
 * client (30-second connect, read and write timeouts) and a Gson converter. baseUrl must be set
 * before that first call, and changing it later does not affect the built instance.
 */
package app.statistics.upload

import retrofit2.Retrofit
import java.util.concurrent.TimeUnit

class ApiClient private constructor() {

    var retrofit: Retrofit

    companion object {

        lateinit var baseUrl: String

        @Volatile
        private var instance: ApiClient? = null

        fun getInstance(): ApiClient {
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        instance = ApiClient()
                    }
                }
            }
            return instance!!
        }
    }

    init {
        val builder = okhttp3.OkHttpClient.Builder()
        builder.connectTimeout(30, TimeUnit.SECONDS)
        builder.readTimeout(30, TimeUnit.SECONDS)
        builder.writeTimeout(30, TimeUnit.SECONDS)
        val client = builder.build()
        val retrofitBuilder = Retrofit.Builder()
        retrofitBuilder.converterFactories().add(retrofit2.converter.gson.GsonConverterFactory.create())
        retrofitBuilder.client(client)
        retrofitBuilder.baseUrl(baseUrl)
        retrofit = retrofitBuilder.build()
    }

}
