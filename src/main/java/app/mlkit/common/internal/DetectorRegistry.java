package app.mlkit.common.internal;

import android.content.Context;

/**
 * The application context the model components work in.
 */
public class DetectorRegistry {
  public final Context context;

  public DetectorRegistry(Context context) {
    this.context = context.getApplicationContext();
  }
}
