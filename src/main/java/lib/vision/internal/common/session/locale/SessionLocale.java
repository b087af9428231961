package lib.vision.internal.common.session.locale;

/**
 * Locale handling of a session. It has no state, so the one instance in UserSession.SESSION_LOCALE
 * serves every caller.
 */
public final class SessionLocale {
}
