/*
 * Turns a call-configuration response into a call to the three-argument result callback. A present
 * response reports true with its same-sex-chat flag and today's mood.
 */
package app.chat.util;

import com.melvalia.xmeet.bean.FunCallConfiggResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class FunCallConfigCallback extends Lambda implements Function1 {
    public final Function3<Boolean, Boolean, String, Unit> callback;

    public FunCallConfigCallback(Function3<? super Boolean, ? super Boolean, ? super String, Unit> callback) {
        super(1);
        this.callback = (Function3<Boolean, Boolean, String, Unit>) callback;
    }


    @Override
    public Object invoke(Object obj) {
        FunCallConfiggResponse funCallConfiggResponse = (FunCallConfiggResponse) obj;
        if (funCallConfiggResponse != null) {
            callback.invoke(Boolean.TRUE, funCallConfiggResponse.getSameSexChat(), funCallConfiggResponse.getTodayMood());
        } else {
            // A null response reports false, false and "autistic", the same values FailureCallback
            // sends on a request error, so the callback sees both cases alike.
            callback.invoke(Boolean.FALSE, Boolean.FALSE, "autistic");
        }
        return Unit.INSTANCE;
    }
}
