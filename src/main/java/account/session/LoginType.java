/*
 * Login providers; each value is the path segment that getLoginInfo puts into its request URL.
 */
package account.session;

public enum LoginType {
    FACEBOOK("facebook"),
    GOOGLE("google"),
    MOBILE("mobile");
    public final String value;
    LoginType(String value) {
        this.value = value;
    }
}
