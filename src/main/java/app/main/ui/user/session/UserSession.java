package app.main.ui.user.session;

import app.friend.UserProfile;

/**
 * The signed-in user's account as statistics read it.
 */
public final class UserSession {
    private static final UserSession instance = new UserSession();

    private UserSession() {
    }

    public static UserSession getInstance() {
        return instance;
    }

    /** The account type statistics split users by: the user's gender code (0 or 1). */
    public int getAccountType() {
        return UserProfile.Companion.getInstance().getGender();
    }
}
