/*
 * Zero-argument Kotlin function that builds a new CameraHolder; CameraHolder's lazy calls it to
 * create the shared instance.
 */
package app.camera.preview;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class CameraHolderFactory extends Lambda implements Function0 {
    public final static CameraHolderFactory instance = new CameraHolderFactory();

    @Override
    public Object invoke() {
        return new CameraHolder();
    }

    public CameraHolderFactory() {
        super(0);
    }
}
