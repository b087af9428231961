/*
 * Checked exception carrying a numeric error code alongside a message that is required to be
 * non-empty.
 */
package app.mlkit.common;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.chat.callback.RequestHelper;

public class MlKitException extends Exception {
  public final int errorCode;

  public MlKitException(@NonNull String message, int errorCode) {
    super(message);
    // The check must follow super, which Java requires first. An empty message therefore fails
    // after construction begins.
    RequestHelper.checkNotEmpty(message, "Provided message must not be empty.");
    this.errorCode = errorCode;
  }

  public MlKitException(@NonNull String message, int errorCode, @Nullable Throwable cause) {
    super(message, cause);
    RequestHelper.checkNotEmpty(message, "Provided message must not be empty.");
    this.errorCode = errorCode;
  }
}
