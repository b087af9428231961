package d.Ooo.OO.e0.service

import p.y

class ServiceHolder private constructor() {

    lateinit var retrofit: y

    companion object

    object InstanceHolder {
        val instance: ServiceHolder = ServiceHolder()
    }
}
