/*
 * Handles an invite activity response. A non-null response is posted to InviteStatCache's LiveData
 * and saved as Gson JSON through its preference delegate; a null response is ignored.
 */
package app.image;

import com.app.core.util.GsonUtil;
import com.melvalia.xmeet.bean.FunActivityResponse;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class InviteResponseHandler extends Lambda implements Function1 {
    public static final InviteResponseHandler INSTANCE = new InviteResponseHandler();

    public InviteResponseHandler() {
        super(1);
    }

    @Override
    public Object invoke(Object value) {
        FunActivityResponse funActivityResponse = (FunActivityResponse) value;
        if (funActivityResponse != null) {
            InviteStatCache inviteStatCache = InviteStatCache.INSTANCE;
            // postValue delivers on the main thread, so observers may see only the latest of
            // several quick posts.
            InviteStatCache.inviteResponseLiveData.postValue(funActivityResponse);
            String json = GsonUtil.gson().toJson(funActivityResponse);
            InviteStatCache.cacheInviteResponse.setValue(InviteStatCache.properties[0], json);
        }
        return kotlin.Unit.INSTANCE;
    }
}
