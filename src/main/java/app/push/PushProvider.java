/*
 * Abstract push backend: init takes an Android Context, and getToken2 returns the current token.
 */
package app.push;

import android.content.Context;

public abstract class PushProvider {
    public abstract String getToken2();

    public abstract void init(Context context);
}
