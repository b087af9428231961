// Stand-in for com.google.mlkit:face-detection (not served by the registries here): registers the
// detector factory with ML Kit's component container (named in the manifest's
// MlKitComponentDiscoveryService meta-data, as the library does).
package com.google.mlkit.vision.face.internal;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.Dependency;
import com.google.mlkit.common.sdkinternal.ExecutorSelector;

import java.util.Collections;
import java.util.List;

public class FaceRegistrar implements ComponentRegistrar {
    @Override
    public List<Component<?>> getComponents() {
        return Collections.singletonList(Component.builder(FaceDetectorFactory.class)
                .add(Dependency.required(ExecutorSelector.class))
                .factory(container -> new FaceDetectorFactory(container.get(ExecutorSelector.class)))
                .build());
    }
}
