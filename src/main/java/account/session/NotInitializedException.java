/*
 * Exception kept as one shared instance, which getAppContext checks before throwing.
 */
package account.session;

public final class NotInitializedException extends Exception {
    public static final NotInitializedException INSTANCE = new NotInitializedException();
}
