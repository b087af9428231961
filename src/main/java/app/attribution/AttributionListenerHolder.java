/*
 * Static slot holding the listener that attribution callbacks notify.
 */
package app.attribution;

public final class AttributionListenerHolder {
    public static AttributionListener listener;
    public static boolean flag;
}
