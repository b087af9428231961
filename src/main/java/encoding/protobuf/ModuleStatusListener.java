package encoding.protobuf;

import app.mlkit.shared.core.base.logging.ModuleRegistry;

import java.util.concurrent.Callable;

/**
 * The loader's primary task: looks up the version of the loader's module off the calling thread,
 * the same lookup resolveModuleName does directly while the task is pending.
 */
public final class ModuleStatusListener implements Callable<String> {
    public final OptionalModuleLoader loader;

    public ModuleStatusListener(OptionalModuleLoader loader) {
        this.loader = loader;
    }

    @Override
    public String call() {
        return ModuleRegistry.INSTANCE.lookup(loader.moduleName);
    }
}
