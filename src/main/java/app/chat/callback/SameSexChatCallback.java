/*
 * Reduces a call-config response to a single flag for the wrapped callback. The flag is true only
 * when a response is present and its getSameSexChat() returns true. A null response is treated the
 * same as the setting being off.
 */
package app.chat.callback;

import com.melvalia.xmeet.bean.FunCallConfiggResponse;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SameSexChatCallback extends Lambda implements Function1 {
    public final Function1<Boolean, Unit> callback;

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        FunCallConfiggResponse funCallConfiggResponse = (FunCallConfiggResponse) obj;
        // The null check comes first, so getSameSexChat() is never called on a missing response.
        if (funCallConfiggResponse == null || !funCallConfiggResponse.getSameSexChat()) {
            this.callback.invoke(Boolean.FALSE);
        } else {
            this.callback.invoke(Boolean.TRUE);
        }
        return Unit.INSTANCE;
    }

    public SameSexChatCallback(Function1<? super Boolean, Unit> callback) {
        super(1);
        this.callback = (Function1<Boolean, Unit>) callback;
    }
}
