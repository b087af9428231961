package encoding.protobuf;

/**
 * Empty type; ErrorReportEncoder casts its values to this type.
 */
public final class ErrorReport {}
