package app.sdk.core.feature.abtest.cache

/**
 * The A/B test cache as the scheduler uses it: the shared "abtest_cache" store.
 */
class AbTestCache private constructor() {

    fun put(key: String, value: Any?) {
        com.melvalia.xmeet.thirdparty.abtest.cache.AbTestCache.put(key, value)
    }

    fun commit() {
        com.melvalia.xmeet.thirdparty.abtest.cache.AbTestCache.commit()
    }

    companion object {
        val instance: AbTestCache by lazy { AbTestCache() }
    }
}
