/*
 * Adapts a MeasurementApi to MeasurementDelegateBase by forwarding every call unchanged to one
 * wrapped instance. Each override is final and adds no checks, state or translation of its own, so
 * results, side effects and exceptions are whatever the delegate produces.
 */
package app.measurement;

import android.os.Bundle;

import app.measurement.internal.MeasurementApi;

import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class MeasurementDelegate extends MeasurementDelegateBase {
    /**
     * Public and final: set once in the constructor, and reachable by callers for direct access to
     * the wrapped API.
     */
    public final MeasurementApi delegate;

    public MeasurementDelegate(MeasurementApi delegate) {
        // A null delegate fails here with a NullPointerException whose message is "null
        // reference", so no forwarding method below can dereference a null field.
        Objects.requireNonNull(delegate, "null reference");
        this.delegate = delegate;
    }

    @Override
    public final int getIntProperty(String propertyName) {
        return delegate.getIntProperty(propertyName);
    }

    @Override
    public final long getCurrentTime() {
        return delegate.getCurrentTime();
    }

    @Override
    public final String getAppId() {
        return delegate.getAppId();
    }

    @Override
    public final String getAppInstanceId() {
        return delegate.getAppInstanceId();
    }

    @Override
    public final String getAppName() {
        return delegate.getAppName();
    }

    @Override
    public final String getAppOrigin() {
        return delegate.getAppOrigin();
    }

    @Override
    public final List getUserPropertyList(String appOrigin, String filterExp) {
        return delegate.getUserPropertyList(appOrigin, filterExp);
    }

    @Override
    public final Map getUserProperties(String appOrigin, String keyExp, boolean deleteTempEvent) {
        return delegate.getUserProperties(appOrigin, keyExp, deleteTempEvent);
    }

    @Override
    public final void removeUserProperty(String name) {
        delegate.removeUserProperty(name);
    }

    @Override
    public final void sendEvent(String targetEventOrigin, String eventName, Bundle queryParams) {
        // The same Bundle reference is handed on; this method neither copies nor inspects it.
        delegate.sendEvent(targetEventOrigin, eventName, queryParams);
    }

    @Override
    public final void setUserId(String userIdVal) {
        delegate.setUserId(userIdVal);
    }

    @Override
    public final void recordEvent(String eventOrigin, String name, Bundle params) {
        delegate.recordEvent(eventOrigin, name, params);
    }

    @Override
    public final void setDefaultEventParameters(Bundle defaultParameters) {
        delegate.setDefaultEventParameters(defaultParameters);
    }
}
