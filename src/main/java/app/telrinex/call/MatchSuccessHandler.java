/*
 * Handles a successful match response: logs the matched user's id, avatar, nickname and fake flag,
 * then passes them to MatchCallback.onMatchLoaded with success true. A null response is logged and
 * reported with success false, id 0 and empty strings, so both branches end in onMatchLoaded.
 */
package app.telrinex.call;

import com.melvalia.xmeet.bean.LikeMaleGetMatchResponse;

import app.common.view.CommonHelpers;
import app.util.Logger2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MatchSuccessHandler extends kotlin.jvm.internal.Lambda implements Function1 {
    public final boolean fakeIncluded;
    public final MatchPresenter.MatchCallback callback;

    @Override
    public Object invoke(Object result) {
        LikeMaleGetMatchResponse it = (LikeMaleGetMatchResponse) result;
        if(it != null) {
            Logger2.Companion.logInfo("agore", CommonHelpers.newStringBuilder("拉取速配 匹配女性 是否含假用户")
                    .append(this.fakeIncluded).append(" 成功 (").append(it.getUserId()).append(',')
                    .append(it.getAvatar()).append(',').append(it.getNickname()).append(',')
                    .append(it.getFake()).append(')').toString());
            MatchPresenter.MatchCallback matchCallback = this.callback;
            boolean includesFake = this.fakeIncluded;
            int userId = it.getUserId();
            String avatar = it.getAvatar();
            // A null avatar or nickname becomes an empty string, so the callback does not receive
            // null for either.
            if(avatar == null) {
                avatar = "";
            }

            String nickname = it.getNickname();
            if(nickname == null) {
                nickname = "";
            }

            // fakeIncluded is echoed back from the request, while the last argument is whether the
            // server marked this user as fake.
            matchCallback.onMatchLoaded(true, includesFake, userId, avatar, nickname, it.getFake());
        } else {
            Logger2.Companion.logInfo("agore", CommonHelpers.newStringBuilder("拉取速配 匹配女性 是否含假用户")
                    .append(this.fakeIncluded).append(" 失败 (数据为空)").toString());
            this.callback.onMatchLoaded(false, this.fakeIncluded, 0, "", "", false);
        }

        return Unit.INSTANCE;
    }

    public MatchSuccessHandler(boolean fakeIncluded, MatchPresenter.MatchCallback callback) {
        super(1);
        this.fakeIncluded = fakeIncluded;
        this.callback = callback;
    }
}
