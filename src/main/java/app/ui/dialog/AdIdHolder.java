/*
 * Process-wide holder for the advertising ID, created lazily with double-checked locking; volatile
 * fields make values written on another thread visible.
 */
package app.ui.dialog;

public class AdIdHolder {
    public static volatile AdIdHolder instance;
    public volatile String adId;

    public static AdIdHolder getInstance() {
        if (instance == null) {
            synchronized (AdIdHolder.class) {
                if (instance == null) {
                    instance = new AdIdHolder();
                }
            }
        }
        return instance;
    }

    public synchronized String getAdId() {
        // Reports "unknown" until an ID has been set.
        return this.adId == null ? "unknown" : this.adId;
    }
}
