package app.network.api.converter

import d.OoO.oO.b0
import d.OoO.oO.x0.r
import java.lang.reflect.Type
import p.d_2
import p.y

class GsonConverterFactory(
        private val gson: b0
) : d_2.o() {

    /**
     * Returns a DecryptingConverter for every type, whatever the annotations; never returns null.
     */
    override fun O(type: Type, annotations: Array<Annotation>,
                                         y: y): p.d_2? {
        val adapter = gson.OO(r.get(type))
        return DecryptingConverter(gson, adapter)
    }

    /**
     * Request bodies of any type are written by JsonRequestBodyConverter with the same gson
     * adapter.
     */
    override fun o(type: Type,
                                               parameterAnnotations: Array<Annotation>,
                                               methodAnnotations: Array<Annotation>,
                                               y: y): p.d_2? {
        val adapter = gson.OO(r.get(type))
        JsonRequestBodyConverter.JSON_MEDIA_TYPE
        return JsonRequestBodyConverter(gson, adapter)
    }

    companion object
}
