/*
 * Mutable settings holder with defaults of 5 retries, 60000 ms read and write timeouts, multiplier
 * 2, no fallback hosts and caching on.
 */
package app.fetch;

import java.util.ArrayList;
import java.util.List;

public class FetchConfig {
    public int maxRetries = 5;
    public int readTimeoutMillis = 60000;
    public int writeTimeoutMillis = 60000;
    public int backoffMultiplier = 2;
    public List<String> fallbackHosts = new ArrayList<>();
    public boolean cacheEnabled = true;

}
