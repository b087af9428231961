/*
 * Push provider whose init asynchronously requests the Firebase Messaging token and attaches the
 * shared TokenListener to that task. getToken2 returns the fixed string "fcm", not a value from
 * the token task.
 */
package app.push.fcm;

import android.content.Context;

import app.push.PushProvider;

import com.google.firebase.messaging.FirebaseMessaging;

import com.google.android.gms.tasks.Task;

import kotlin.jvm.internal.Intrinsics;

public final class FcmInitializer extends PushProvider {

    @Override
    public void init(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Task instance = FirebaseMessaging.getInstance().getToken();
        instance.addOnCompleteListener(TokenListener.instance);
    }

    @Override
    public String getToken2() {
        return "fcm";
    }
}
