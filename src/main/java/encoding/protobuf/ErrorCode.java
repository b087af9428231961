package encoding.protobuf;

/**
 * Outcome code reported with a logged request; the number is the value written to the log.
 */
public enum ErrorCode {
  NO_ERROR(0),
  UNKNOWN_ERROR(1);

  public final int code;

  ErrorCode(int code) {
    this.code = code;
  }
}
