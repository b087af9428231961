/*
 * Keeps the device's last location and its reverse-geocoded address, city, state and country code
 * in preferences. The listener stores each fix's coordinates and hands the fix to
 * requestAddressUpdate. That method looks the address up on an IO coroutine, then on the main
 * thread saves the fields, calls onAddressResolved once, clears it and removes the listener from
 * locationManager. The caller must set the context and locationManager before fixes arrive, and
 * must set onAddressResolved before the lookup finishes for the result to be reported.
 */
package app.image

import android.annotation.SuppressLint
import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import app.util.PrefDelegate
import app.util.logInfoTagged
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale

@SuppressLint("StaticFieldLeak")
object LocationHelper {

    var locationManager: LocationManager? = null

    var lastLocationId: Int by PrefDelegate("FunMe_ME_LAST_LOCATION_ID", -1)

    private var geocodeJob: Job ?= null

    private val lastLongitudeStore = PrefDelegate("FunMe_ME_LAST_LOGINTUDE", 0.0)
    var lastLongitude by lastLongitudeStore

    private val lastLatitudeStore = PrefDelegate("FunMe_ME_LAST_LATITUDE", 0.0)
    var lastLatitude by lastLatitudeStore

    private val lastAddressStore = PrefDelegate("FunMe_ME_LAST_ADDRESS", "")
    var lastAddress by lastAddressStore

    private val lastCityStore = PrefDelegate("FunMe_ME_LAST_CITY", "")
    var lastCity by lastCityStore

    private val lastStateStore = PrefDelegate("FunMe_ME_LAST_STATE", "")
    var lastState by lastStateStore

     private val lastGeoCountryStore = PrefDelegate("FunMe_ME_LAST_GEO_COUNTRY", "")
     var lastGeoCountryCode by lastGeoCountryStore

    var lastRawText: String ?= null

    fun requestAddressUpdate(location: Location?){
        // Only one lookup runs at a time: while geocodeJob is still active a new request is
        // dropped, though the listener has already stored that fix's coordinates.
        if(geocodeJob==null || geocodeJob!!.isCancelled || geocodeJob!!.isCompleted){
            // 在后台线程解析地址，结果切回主线程处理
            geocodeJob = CoroutineScope(Dispatchers.IO).launch {
                var address = ""
                var city = ""
                var state = ""
                try {
                    var addresses: List<Address>? = null
                    if (location != null) {
                        // Locale.US fixes the language of the returned names, and a maximum of 1
                        // asks for only the best match.
                        val geocoder = Geocoder(appContext!!, Locale.US)
                        addresses =
                            geocoder.getFromLocation(
                                location.latitude,
                                location.longitude,
                                1
                            )
                    }
                    if (addresses != null && addresses.size > 0 && addresses[0] != null) {
                        address = addresses[0].getAddressLine(0) ?: ""
                        city = addresses[0].locality?: ""
                        state = addresses[0].adminArea ?: ""
                        val code = addresses[0].countryCode
                        // The country code is written here on the IO thread and only when a result
                        // exists, so a failed lookup keeps the previous code.
                        lastGeoCountryCode = code ?: ""
                        logInfoTagged(this@LocationHelper, "user_info", "定位获取国家信息:$lastGeoCountryCode 地址：$address 城市:$city")
                    }
                } catch (e: Exception) {
                    // A failed lookup, including one made before a context was set, leaves
                    // address, city and state empty; the block below still runs and overwrites the
                    // stored values with empty strings.
                    e.printStackTrace()
                }
                val locationInfo = Triple(address,city,state)
                    withContext(Dispatchers.Main) {
                        lastAddress = locationInfo.first
                        lastCity = locationInfo.second
                        lastState = locationInfo.third
                        logInfoTagged(this, "user_info", "纬度为：" + location!!.latitude + ",经度为：" + location.longitude)
                        onAddressResolved?.invoke(location.longitude,location.latitude,lastAddress, lastCity,lastState)
                        // Removing the listener after the first resolved address makes updates
                        // one-shot, and clearing the callback keeps later lookups from reporting
                        // to it.
                        if (locationListener != null) {
                            locationManager!!.removeUpdates(locationListener)
                        }
                        onAddressResolved = null
                    }
            }
        }
    }

    var onAddressResolved: ((longitude:Double,latitude:Double,address:String,city:String,state:String)->Unit)?  = null

    private var appContext: Context? = null

    fun setApplicationContext(context: Context) {
        appContext = context
    }

    val locationListener = object : LocationListener {
        override fun onLocationChanged(location: Location) {
            logInfoTagged(this, "user_info", "纬度为：" + location.latitude + ",经度为：" + location.longitude)
            lastLongitude = location.longitude
            lastLatitude = location.latitude

            requestAddressUpdate(location)
        }

        override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
            // LocationProvider状态变化时触发
        }

        override fun onProviderEnabled(provider: String) {
            // 当指定的provider打开时触发
        }

        // When the provider is turned off, the callback gets the stored values instead of a fresh
        // lookup and is not cleared.
        override fun onProviderDisabled(provider: String) {
            // 当指定的provider关闭时触发
            onAddressResolved?.invoke(lastLongitude,lastLatitude,lastAddress, lastCity,lastState)
        }
    }

}
