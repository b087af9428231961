/*
 * Holds an int constant fixed at zero during static initialization.
 */
package encoding.protobuf;

import java.util.logging.Logger;

public final class LoggerHolder {

  public static final int DEFAULT_VALUE;

  static {
    Logger.getLogger(LoggerHolder.class.getName());
    DEFAULT_VALUE = 0;
  }
}
