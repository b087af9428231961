package app.network.service

import app.network.service.interceptor.DeviceInterceptor
import app.network.service.interceptor.SignInterceptor
import java.util.concurrent.TimeUnit
import p.y

class ServiceClient {

    companion object {
        lateinit var baseUrl: String
        private var instance: ServiceClient? = null
        private val instanceLazy = lazy { ServiceClient() }
        /**
         * baseUrl must be assigned before the first call, or init throws. The single instance
         * keeps the baseUrl it was built with.
         */
        fun instance(): ServiceClient {
            return instanceLazy.value
        }
    }

    val retrofit: y

    init {
        val builder = y.oo()
        builder.oO.add(p.e0.o.o.oo())

        val adapterFactory = p.d0.o.c_2.O()
        builder.OO.add(adapterFactory)

        val interceptor = l.j0.o.o_2.BODY
        val okHttpLoggingInterceptor = l.j0.o(CloudLogger())
        okHttpLoggingInterceptor.oO(interceptor)
        val okHttpBuilder = l.y.o()
        okHttpBuilder.O(30L, TimeUnit.SECONDS)
        okHttpBuilder.oO(30L, TimeUnit.SECONDS)
        okHttpBuilder.OO(30L, TimeUnit.SECONDS)

        // DeviceInterceptor and SignInterceptor are added before the logging interceptor, so
        // logging comes last in the chain.
        okHttpBuilder.o(DeviceInterceptor())
        okHttpBuilder.o(SignInterceptor())
        okHttpBuilder.o(okHttpLoggingInterceptor)

        builder.oo(l.y(okHttpBuilder))
        builder.o(baseUrl)
        retrofit = builder.O()
    }
}
