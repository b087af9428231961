package app.mlkit.shared.core.base.logging;

import app.ml.base.internal.common.version.VersionRegistry;

/**
 * Versions of the library's modules, looked up by module name in the VersionRegistry ("UNKNOWN"
 * when a module has none).
 */
public final class ModuleRegistry {
    public static final ModuleRegistry INSTANCE = new ModuleRegistry();

    private ModuleRegistry() {
    }

    public String lookup(String moduleName) {
        return VersionRegistry.instance.getVersion(moduleName);
    }
}
