/*
 * Rx consumer that turns a FaceMatchResponse into the callback pair (true, score).
 */
package app.facematch.callback;

import com.melvalia.xmeet.libs.cloud.bean.facematch.FaceMatchResponse;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function2;

/**
 * Reports a successful face match to the callback with the returned score.
 */
public final class FaceMatchSuccessHandler implements Consumer {
    public final Function2 callback;

    public FaceMatchSuccessHandler(Function2 callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(Object value) {
        Function2 callback = this.callback;
        FaceMatchResponse faceMatchResponse = (FaceMatchResponse) value;
        // FaceMatchFailureHandler sends (false, 0.0) to the same kind of callback, so the first
        // argument tells the two outcomes apart.
        callback.invoke(Boolean.TRUE, faceMatchResponse.getScore());
    }
}
