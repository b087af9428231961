package lib.vision.core.base.user;

import lib.vision.internal.common.session.locale.SessionLocale;

/**
 * Session-wide values of the vision library: the shared locale handling.
 */
public final class UserSession {
    public static final SessionLocale SESSION_LOCALE = new SessionLocale();

    private UserSession() {
    }
}
