/*
 * Declares the calls the app makes on the measurement engine; nothing is implemented here.
 * getUserPropertyList returns a raw List and getUserProperties a raw Map, so callers must cast
 * their elements.
 */
package app.measurement.internal;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

/**
 * What the app calls on the measurement engine: events, user properties, ids and defaults.
 */
public interface MeasurementApi {
    int getIntProperty(String propertyName);

    long getCurrentTime();

    String getAppId();

    String getAppInstanceId();

    String getAppName();

    String getAppOrigin();

    List getUserPropertyList(String appOrigin, String filterExp);

    Map getUserProperties(String appOrigin, String keyExp, boolean deleteTempEvent);

    void removeUserProperty(String name);

    void sendEvent(String targetEventOrigin, String eventName, Bundle queryParams);

    void setUserId(String userIdVal);

    void recordEvent(String eventOrigin, String name, Bundle params);

    void setDefaultEventParameters(Bundle defaultParameters);
}
