/*
 * Abstract sign-in contract: subclasses set up with a Context, start sign-in from an Activity that
 * reports to a ProfileRefreshCallback, and receive forwarded activity results.
 */
package com.melvalia.xmeet.libs.account.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.account.callback.ProfileRefreshCallback;

public abstract class BaseGoogleLogin {
    public abstract void handleActivityResult(int requestCode, int resultCode, Intent data);

    public abstract void initialize(Context context);

    public abstract void signIn(Activity activity, ProfileRefreshCallback profileRefreshCallback);
}
