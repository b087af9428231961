package app.ml.kit.common;

/**
 * A detector could not process its input; errorCode tells why.
 */
public class ProcessingException extends Exception {
    public final int errorCode;

    public ProcessingException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }
}
