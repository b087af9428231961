/*
 * Adjusts OkHttp caching by connectivity. When the active network is not available, the outgoing
 * request is forced to the cache. Every response gets a rewritten Cache-Control header: public
 * with max-age=180 when online, or only-if-cached with a 28-day max-stale when offline.
 * Connectivity is checked once before and once after chain.proceed, so the request and response
 * branches can differ if the network changes during the call.
 */
package api.interceptor

import android.content.Context
import android.net.ConnectivityManager
import com.melvalia.xmeet.mvpframework.base.BaseApplication
import java.io.IOException
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response

class CacheInterceptor : Interceptor {

    // true when a network connection is available
    private fun isAtLocal(): Boolean{
        val cm = BaseApplication.appContext.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return cm.activeNetworkInfo?.isAvailable == true
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()

        // offline: answer from the cache only
        if (!isAtLocal()){
            request = request.newBuilder()
                    .cacheControl(CacheControl.FORCE_CACHE)
                    .build()
        }

        var response = chain.proceed(request)
        if (isAtLocal()) {
            response = response.newBuilder()
                    .header("Cache-Control", "public, max-age=180")
                    .removeHeader("Retrofit")
                    .build()
        } else {
            response = response.newBuilder()
                    .header("Cache-Control", "public, only-if-cached, max-stale=" + 60 * 60 * 24 * 28)
                    .removeHeader("nyn")
                    .build()
        }
        return response
    }
}
