/*
 * Handles a config response by treating its value as a list of user IDs. Whether the session's own
 * ID appears in that list sets UserProfile's dirty flag. That flag, or a feature switch, turns on
 * device info for feedback. The session is then refreshed and the outcome logged.
 */
package app.ui.dialog;

import com.melvalia.xmeet.bean.MeetConfigReesponse;

import app.util.Logger2;
import app.config2.FeatureRegistry;
import app.feedback.FeedbackMgr;
import app.friend.UserProfile;
import app.common.view.CommonHelpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ConfigResponseLambda extends Lambda implements Function1 {
    public final UserSession activity;

    @Override  // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        String tag;
        MeetConfigReesponse configResponse = (MeetConfigReesponse)obj;
        // A null response or null value becomes an empty string, so no ID can match and dirty
        // becomes false.
        if (configResponse == null || (tag = configResponse.getValue()) == null) {
            tag = "";
        }
        app.friend.UserShowInfo.ProfileAccessor profileAccessor = UserProfile.Companion;
        UserProfile profile = profileAccessor.getInstance();
        // The value is split on runs of non-alphanumerics and matched as whole tokens. For
        // example, "12, 34;56" gives 12, 34 and 56, so user 34 sets dirty to true and user 3 does
        // not.
        profile.dirty = java.util.Arrays.asList(tag.split("[^0-9A-Za-z]+")).contains(String.valueOf(UserSession.getUserId7(this.activity)));
        // This only ever turns the option on; a false result leaves it as it was.
        if (profileAccessor.getInstance().dirty || FeatureRegistry.INSTANCE.isShow937Entrance()) {
            FeedbackMgr.getInstance().setUseDeviceInfo(true);
        }

        UserSession.refresh$default(this.activity, false, 1);
        Logger2.LogPrinter logPrinter = Logger2.Companion;
        StringBuilder builder = CommonHelpers.newBuilder("exchange_whitelist 的值是 ");
        // The value is read again for logging; with a null response, tag keeps the empty string
        // set earlier.
        if (configResponse != null) {
            tag = configResponse.getValue();
            if (tag == null) {
                tag = "";
            }
        }

        CommonHelpers.logAppendBool(builder.append(tag).append("  自己的用户id:").append(UserSession.getUserId7(this.activity)).append(" canSkipRedeemAB的值"), profileAccessor.getInstance().dirty, "user_info");
        return Unit.INSTANCE;
    }

    public ConfigResponseLambda(UserSession session) {
        super(1);
        this.activity = session;
    }
}
