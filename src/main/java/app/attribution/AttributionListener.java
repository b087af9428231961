/*
 * Callback for attribution results; every argument may be null on failure.
 */
package app.attribution;

import java.util.Map;

public interface AttributionListener {
    void onAttributionResult(Map<String, ? extends Object> map, String attributionQuery, String channelType, String mediaSource);
}
