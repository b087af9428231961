/*
 * Resolves an optional module's name and remote version for a client. A static table maps
 * "optional-module-barcode" to its module id. The constructor records the package name,
 * certificate hash, settings and data source, runs ModuleInitializer, and registers two scheduler
 * tasks. It looks up the remote version only for names found in that table. resolveModuleName
 * prefers the primary task's finished result and otherwise falls back to ModuleRegistry.
 */
package encoding.protobuf;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.google.android.gms.dynamite.DynamiteModule;

import app.mlkit.common.sdk.internal.ClientSettings;
import app.mlkit.common.sdk.internal.TaskScheduler;
import app.mlkit.common.sdk.internal.UserSession;
import app.mlkit.shared.core.base.logging.ModuleRegistry;
import app.mlkit.shared.core.base.util.CoroutineLauncher;
import app.mlkit.shared.core.tasks.DetectionTask;

import java.util.HashMap;
import java.util.Map;

public final class OptionalModuleLoader {

  @Nullable
  public static LanguageTags cachedLanguages;

  /**
   * The array holds only the barcode pair, so get returns null for every other name.
   */
  public static final ModuleMap OPTIONAL_MODULES;
  public final String moduleName;
  public final DetectionTask primaryTask;
  public final DetectionTask fallbackTask;
  public final Map moduleCache = new HashMap<>();
  public final String packageName;
  public final String certificateHash;
  public final int moduleVersion;
  public final ClientSettings clientSettings;
  public final TaskConsumer dataSource;

  // Maps optional module names to their module ids.
  static {
    CoroutineLauncher.checkEntryNotNull("optional-module-barcode", "com.google.android.gms.vision.barcode");
    Object[] entries = {"optional-module-barcode", "com.google.android.gms.vision.barcode"};
    Object key = entries[0];
    Object value = entries[1];
    CoroutineLauncher.checkEntryNotNull(key, value);
    OPTIONAL_MODULES = new EntryArray(entries, 1);
  }

  public OptionalModuleLoader(
      Context context,
      ClientSettings clientSettings,
      TaskConsumer crumbSource,
      String moduleName) {
    new HashMap<>();
    this.packageName = context.getPackageName();
    this.certificateHash = UserSession.getCertificateHash(context);
    this.clientSettings = clientSettings;
    this.dataSource = crumbSource;
    ModuleInitializer.initialize();
    this.moduleName = moduleName;
    // ModuleStatusListener receives this before moduleVersion is assigned. At that point only the
    // fields set above, from packageName to moduleName, hold their values.
    this.primaryTask =
        TaskScheduler.getInstance()
            .addListener(new ModuleStatusListener(this));
    this.fallbackTask =
        TaskScheduler.getInstance().addListener(clientSettings::getSettings);
    // For example, "optional-module-barcode" passes its mapped id to
    // DynamiteModule.getRemoteVersion, while any other name yields -1 with no lookup.
    this.moduleVersion =
        OPTIONAL_MODULES.get(moduleName) != null
            ? DynamiteModule.getRemoteVersion(
                context, (String) OPTIONAL_MODULES.get(moduleName))
            : -1;
  }

  @WorkerThread
  public final String resolveModuleName() {
    // Does not wait on primaryTask: until it is done, the name comes from ModuleRegistry. Once it
    // is done, its result must be a String or the cast fails.
    return primaryTask.isDone()
        ? (String) primaryTask.getResult()
        : ModuleRegistry.INSTANCE.lookup(moduleName);
  }
}
