/*
 * Abstract MeasurementApi implementation that declares no members, so concrete subclasses must
 * implement every method.
 */
package app.measurement;

import app.measurement.internal.MeasurementApi;

public abstract class MeasurementDelegateBase implements MeasurementApi {
}
