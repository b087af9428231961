package app.push.fcm;

import android.content.Context;

import app.push.PushProvider;

import com.google.firebase.messaging.FirebaseMessaging;

import d.OoO.o.Oo.OooO.f_2;

import i.u.oo.e_2;

public final class FcmInitializer extends PushProvider {

    @Override
    public void init(Context context) {
        e_2.ooO(context, "context");
        // The token request's result goes to TokenListener, so the token value is not kept here.
        f_2 instance = FirebaseMessaging.getInstance().getToken();
        instance.O(TokenListener.instance);
    }

    @Override
    public String getToken2() {
        return "fcm";
    }
}
