package app.network.api

import app.network.api.converter.GsonConverterFactory
import java.util.Objects
import java.util.concurrent.TimeUnit
import p.y

class ApiClient {
    companion object {
        lateinit var baseUrl: String
        private var instance: ApiClient? = null
        private val instanceLazy = lazy { ApiClient() }
        /**
         * baseUrl must be assigned before the first call, or init throws. The client is built only
         * once, so later changes to baseUrl are ignored.
         */
        fun instance(): ApiClient {
            return instanceLazy.value
        }
    }

    val retrofit: y

    init {
        val builder = y.oo()
        val gsonBuilder = d.OoO.oO.c0()
        gsonBuilder.oOO = true
        val gson = gsonBuilder.o()
        // Fails early with the "gson == null" message instead of later inside the converter
        // factory.
        Objects.requireNonNull(gson, "gson == null")
        builder.oO.add(GsonConverterFactory(gson))
        val adapterFactory = p.d0.o.c_2.O()
        builder.OO.add(adapterFactory)

        val interceptor = l.j0.o.o_2.BODY
        val okHttpLoggingInterceptor = l.j0.o(AbTestLogger())
        okHttpLoggingInterceptor.oO(interceptor)
        val okHttpBuilder = l.y.o()
        okHttpBuilder.O(30L, TimeUnit.SECONDS)
        okHttpBuilder.oO(30L, TimeUnit.SECONDS)
        okHttpBuilder.OO(30L, TimeUnit.SECONDS)
        okHttpBuilder.o(okHttpLoggingInterceptor)
        builder.oo(l.y(okHttpBuilder))
        builder.o(baseUrl)
        retrofit = builder.O()
    }
}
