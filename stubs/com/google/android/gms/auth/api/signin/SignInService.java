// Stand-in for Google's sign-in service (the account picker of Google Play services, an app of its
// own that can't run here). The served play-services-auth library's SignInHubActivity asks it for
// an account with a GOOGLE_SIGN_IN intent to the package com.google.android.gms, which carries the
// app's sign-in configuration; answer() gives back what the service gives: the account the user
// picks, with the scopes the configuration asks for granted, or the code of a cancelled sign-in.
// Which of the two comes is set first, as the user would choose it (pick or cancel).
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.internal.SignInConfiguration;
import com.google.android.gms.common.api.Scope;

import java.util.HashSet;

public final class SignInService {
    /** The error code the service answers when the user backs out of its account picker. */
    private static final int CANCELED = 13;

    private static String id;
    private static String email;
    private static String name;

    private SignInService() {
    }

    /** The user will pick this Google account (its id, e-mail address and name) when asked. */
    public static synchronized void pick(String accountId, String accountEmail, String displayName) {
        id = accountId;
        email = accountEmail;
        name = displayName;
    }

    /** The user will back out of the account picker when asked. */
    public static synchronized void cancel() {
        id = null;
    }

    /** The service's answer to a sign-in request that SignInHubActivity started. */
    public static synchronized Instrumentation.ActivityResult answer(Intent request) {
        if (!"com.google.android.gms.auth.GOOGLE_SIGN_IN".equals(request.getAction())
                || !"com.google.android.gms".equals(request.getPackage())) {
            throw new IllegalArgumentException("not a request to Google's sign-in: " + request);
        }
        SignInConfiguration config = request.getParcelableExtra("config");
        if (config == null) throw new IllegalArgumentException("the request carries no sign-in configuration");
        if (id == null) {
            return new Instrumentation.ActivityResult(Activity.RESULT_CANCELED, new Intent().putExtra("errorCode", CANCELED));
        }
        String given = name.contains(" ") ? name.substring(0, name.indexOf(' ')) : name;
        String family = name.contains(" ") ? name.substring(name.indexOf(' ') + 1) : "";
        long expires = System.currentTimeMillis() / 1000 + 3600;
        GoogleSignInAccount account = GoogleSignInAccount.zaa(id, null, email, name, given, family, null, expires, id,
                new HashSet<Scope>(config.zba().getScopes()));
        return new Instrumentation.ActivityResult(Activity.RESULT_OK,
                new Intent().putExtra("signInAccount", new SignInAccount(email, account, id)));
    }
}
