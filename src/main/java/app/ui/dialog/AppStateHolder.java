/*
 * Lazily created process-wide holder of two flags and a timestamp, using double-checked locking on
 * a volatile instance so concurrent first calls share one object.
 */
package app.ui.dialog;

public class AppStateHolder {
    public static volatile AppStateHolder instance;
    public boolean flagA;
    public boolean flagB;
    public long timestamp;

    public static AppStateHolder getInstance() {
        if (instance == null) {
            synchronized (AppStateHolder.class) {
                if (instance == null) {
                    instance = new AppStateHolder();
                }
            }
        }
        return instance;
    }

}
