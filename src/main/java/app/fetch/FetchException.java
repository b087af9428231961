/*
 * Checked exception whose message is built by CommonHelpers.concatStrings from "[ErrorMessage]: "
 * and the given text. Its retryable flag stays false unless the three-argument constructor sets
 * it, and that constructor may also leave it null.
 */
package app.fetch;

import app.common.view.CommonHelpers;

public class FetchException extends Exception {
    public Boolean retryable = Boolean.FALSE;

    public FetchException() {
        super();
        this.retryable = false;
    }

    @Override
    public String getMessage() {
        String message = super.getMessage();
        // With a cause whose message is "timeout" and own message M, this returns "timeout\nM".
        // After the cause-only constructor, M is the cause's toString, so the cause text appears
        // twice.
        return getCause() != null ? getCause().getMessage() + "\n" + message : message;
    }

    public FetchException(String message) {
        super(CommonHelpers.concatStrings("[ErrorMessage]: ", message));
        this.retryable = false;
    }

    public FetchException(Throwable cause) {
        super(cause);
    }

    public FetchException(String errorMessage, Throwable cause, Boolean retryable) {
        super(CommonHelpers.concatStrings("[ErrorMessage]: ", errorMessage), cause);
        this.retryable = retryable;
    }

}
