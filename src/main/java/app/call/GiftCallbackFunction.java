/*
 * One-argument callback that ignores its argument and applies a fixed price index to the
 * CallSettings. Mode 0 sets the audio price, and any other mode sets the video price. It then
 * reports success with that index to the wrapped callback and returns Unit.
 */
package app.call;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class GiftCallbackFunction extends Lambda implements Function1 {
    public final int mode;
    public final CallSettings dialog;
    public final int index;
    public final Function2<Boolean, Integer, Unit> callback;

    public GiftCallbackFunction(int mode, CallSettings callSettings, int index, Function2<? super Boolean, ? super Integer, Unit> callback) {
        super(1);
        this.mode = mode;
        this.dialog = callSettings;
        this.index = index;
        this.callback = (Function2<Boolean, Integer, Unit>) callback;
    }

    @Override
    public Object invoke(Object obj) {
        if (mode == 0) {
            dialog.setAudioPrice(index);
        } else {
            dialog.setVideoPrice(index);
        }
        callback.invoke(Boolean.TRUE, index);
        return Unit.INSTANCE;
    }
}
