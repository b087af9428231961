/*
 * Picks the free-chat setting for one target out of a settings map. It stores the value in
 * AccostFlags.flags and passes it to the callback.
 */
package app.chat.util;

import com.melvalia.xmeet.bean.FunChatSetting;

import app.friend.UserProfile;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FreeChatSettingLoader extends Lambda<Unit> implements Function1<Map<String, ? extends FunChatSetting>, Unit> {
    public final int $userId;
    public final Function1<Boolean, Unit> $callback;

    @Override
    public Unit invoke(Map<String, ? extends FunChatSetting> map) {
        Map<String, ? extends FunChatSetting> settings = map;
        if (settings != null) {
            // The key is the current account id, an underscore and the target id, e.g. account 12
            // and target 34 give "12_34". A null map or a missing key stores nothing and never
            // calls the callback.
            FunChatSetting funChatSetting = (FunChatSetting) settings.get(UserProfile.companion.getCurrent().getAccountId() + "_" + this.$userId);
            if (funChatSetting != null) {
                AccostFlags.flags.put($userId, funChatSetting.getFreeChat());
                $callback.invoke(funChatSetting.getFreeChat());
            }
        }
        return Unit.INSTANCE;
    }

    public FreeChatSettingLoader(int $userId, Function1<? super Boolean, Unit> callback) {
        super(1);
        this.$userId = $userId;
        this.$callback = (Function1<Boolean, Unit>) callback;
    }
}
