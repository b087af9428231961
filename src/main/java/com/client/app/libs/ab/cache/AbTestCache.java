package com.client.app.libs.ab.cache;

/**
 * The A/B test cache as the fetch handlers use it: the shared "abtest_cache" store, where put
 * changes a value and save writes the store back.
 */
public final class AbTestCache {
    public static final AbTestCache INSTANCE = new AbTestCache();

    private AbTestCache() {
    }

    public static AbTestCache getInstance() {
        return INSTANCE;
    }

    public void put(String key, Object value) {
        com.melvalia.xmeet.thirdparty.abtest.cache.AbTestCache.INSTANCE.put(key, value);
    }

    public void save() {
        com.melvalia.xmeet.thirdparty.abtest.cache.AbTestCache.INSTANCE.commit();
    }
}
