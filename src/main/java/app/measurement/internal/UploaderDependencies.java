package app.measurement.internal;

/**
 * What the uploader's init task is given by whoever starts the service.
 */
public interface UploaderDependencies {
}
