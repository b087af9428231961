package app.statistics.upload

import p.y
import java.util.concurrent.TimeUnit

class ApiClient private constructor() {

    var retrofit: y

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
        val builder = l.y.o()
        builder.O(30, TimeUnit.SECONDS)
        builder.oO(30, TimeUnit.SECONDS)
        builder.OO(30, TimeUnit.SECONDS)
        val client = l.y(builder)
        val retrofitBuilder = y.oo()
        retrofitBuilder.oO.add(p.e0.o.o.oo())
        retrofitBuilder.oo(client)
        retrofitBuilder.o(baseUrl)
        retrofit = retrofitBuilder.O()
    }

}
