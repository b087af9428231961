/*
 * Overrides equals, which accepts a null argument, and hashCode.
 */
package encoding.protobuf;

import androidx.annotation.Nullable;

public final class ModelIdentity {

  @Override
  public final boolean equals(@Nullable Object other) {
    throw null;
  }

  @Override
  public final int hashCode() {
    throw null;
  }
}
