package app.measurement.internal;

/**
 * One screen: its name, class and id, whether the app set it and when. engagementPending marks
 * engagement time not yet credited to it.
 */
public final class ScreenInfo {
    public final String screenName;
    public final String screenClass;
    public final long screenId;
    public final boolean fromApp;
    public final long timestamp;
    public boolean engagementPending;

    public ScreenInfo(String screenName, String screenClass, long screenId) {
        this(screenName, screenClass, screenId, false, 0L);
    }

    public ScreenInfo(String screenName, String screenClass, long screenId, boolean fromApp, long timestamp) {
        this.screenName = screenName;
        this.screenClass = screenClass;
        this.screenId = screenId;
        this.fromApp = fromApp;
        this.timestamp = timestamp;
    }
}
