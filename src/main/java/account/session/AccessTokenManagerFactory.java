/*
 * Kotlin Function0 that builds an AccessTokenManager; the lazy holder in
 * AccessTokenManager.instance calls it on the first getValue.
 */
package account.session;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class AccessTokenManagerFactory extends Lambda implements Function0 {
    public static final AccessTokenManagerFactory INSTANCE = new AccessTokenManagerFactory();

    public AccessTokenManagerFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new AccessTokenManager();
    }
}
