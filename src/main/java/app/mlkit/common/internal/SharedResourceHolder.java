package app.mlkit.common.internal;

import androidx.annotation.Nullable;

import com.google.firebase.inject.Provider;

import java.util.concurrent.Executor;

/**
 * Picks the executor for a request: the caller's own, else the shared pool, resolved on first use.
 */
public class SharedResourceHolder {
  private final Provider<SharedResource> provider;

  public SharedResourceHolder(Provider<SharedResource> provider) {
    this.provider = provider;
  }

  public Executor getExecutor(@Nullable Executor executor) {
    return executor != null ? executor : provider.get();
  }
}
