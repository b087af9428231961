package app.vision.base.common;

import app.ml.base.internal.common.version.VersionRegistry;

/**
 * Resolves a model's name to the id it is logged under: its library version from the
 * VersionRegistry ("UNKNOWN" when there is none).
 */
public final class ModelIdResolver {
    public static final ModelIdResolver INSTANCE = new ModelIdResolver();

    private ModelIdResolver() {
    }

    public String resolve(String modelName) {
        return VersionRegistry.instance.getVersion(modelName);
    }
}
