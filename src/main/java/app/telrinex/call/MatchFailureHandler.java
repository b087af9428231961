/*
 * Handles a failed match request: logs the fakeIncluded flag, code and message, then routes by
 * code to one of two MatchCallback methods.
 */
package app.telrinex.call;

import app.common.view.CommonHelpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MatchFailureHandler extends kotlin.jvm.internal.Lambda implements Function2 {
    public final boolean fakeIncluded;
    public final MatchPresenter.MatchCallback callback;

    @Override
    public Object invoke(Object code, Object message) {
        int i = ((Number) code).intValue();
        String s = (String) message;
        CommonHelpers.logAppendStr(
            CommonHelpers.newStringBuilder("拉取速配 匹配女性 是否含假用户")
                .append(fakeIncluded).append(" 失败 ").append(i).append(' '),
            s,
            "agore"
        );

        // Code 3001 is reported like an empty result, onMatchLoaded with success false, id 0 and
        // empty strings, just as MatchSuccessHandler does for null data; every other code goes to
        // onMatchError.
        if(i == 3001) {
            callback.onMatchLoaded(false, fakeIncluded, 0, "", "", false);
        } else {
            callback.onMatchError();
        }
        return Unit.INSTANCE;
    }

    public MatchFailureHandler(boolean fakeIncluded, MatchPresenter.MatchCallback callback) {
        super(2);
        this.fakeIncluded = fakeIncluded;
        this.callback = callback;
    }
}
