/*
 * Exposes one ServiceHolder through InstanceHolder; retrofit must be assigned before it is read.
 */
package d.Ooo.OO.e0.service

import retrofit2.Retrofit

class ServiceHolder private constructor() {

    lateinit var retrofit: Retrofit

    companion object

    object InstanceHolder {
        val instance: ServiceHolder = ServiceHolder()
    }
}
